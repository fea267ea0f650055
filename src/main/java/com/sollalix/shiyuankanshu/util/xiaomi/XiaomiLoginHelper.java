package com.sollalix.shiyuankanshu.util.xiaomi;

import android.app.Activity;

import com.xiaomi.account.openauth.XiaomiOAuthorize;

/**
 * Signs in with a Xiaomi account and answers the callback.
 */
public class XiaomiLoginHelper {

    public static void authorize(Activity activity, XiaomiLoginCallback callback) {
        String result = XiaomiOAuthorize.authorize();
        if (result != null) {
            callback.onAuthSuccess(result);
        } else {
            callback.onAuthFailure();
        }
    }
}
