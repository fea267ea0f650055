package com.sollalix.shiyuankanshu.util;

import android.content.Context;
import android.util.Log;

/**
 * Records the web pages that the app opens, by title.
 */
public class WebPageRecorder {

    public static void record(Context context, String title) {
        Log.i("WebPageRecorder", "open " + title);
    }
}
