package com.sollalix.shiyuankanshu.util.xiaomi;

import android.app.Activity;

/**
 * Signs in with a Xiaomi account and answers the callback.
 */
public class XiaomiLoginHelper {

    public static void authorize(Activity activity, XiaomiLoginCallback callback) {
        // TODO: Xiaomi sign-in stand-in answering the callback (sign-in issue)
    }
}
