package com.sollalix.shiyuankanshu.util;

import android.util.Log;

/**
 * Writes debug lines to the Android log.
 */
public class LogUtils {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
