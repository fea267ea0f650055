package com.sollalix.shiyuankanshu.errorlog;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

/**
 * The system part of error logs: device, Android version, app and start screen.
 */
public class ErrorLogParam {
    static String systemParam;

    public static void initErrorLogSystemParam(Context context, Activity activity) {
        systemParam = "model=" + Build.MODEL + "&sdk=" + Build.VERSION.SDK_INT + "&package="
                + context.getPackageName() + "&activity=" + activity.getClass().getSimpleName();
        Log.i("ErrorLogParam", systemParam);
    }
}
