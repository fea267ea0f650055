package com.sollalix.shiyuankanshu.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Shows short notices and errors as toasts, and records app events.
 */
public class ErrorToastUtil {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void reportEvent(String event) {
        Log.i("ErrorToastUtil", "event " + event);
    }
}
