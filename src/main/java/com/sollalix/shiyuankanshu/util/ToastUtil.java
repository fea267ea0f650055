/*
 * Shows a short toast through ErrorToastUtil.show, which also works off the main thread.
 */
package com.sollalix.shiyuankanshu.util;

import android.content.Context;

/**
 * Shows a short toast.
 */
public class ToastUtil {

    public static void show(Context context, String text) {
        ErrorToastUtil.show(context, text);
    }
}
