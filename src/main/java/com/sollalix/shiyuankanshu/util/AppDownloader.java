package com.sollalix.shiyuankanshu.util;

import android.content.Context;

import com.sollalix.shiyuankanshu.model.AppItem;

/**
 * Downloads the app that an AppItem names.
 */
public class AppDownloader {

    public AppDownloader(Context context, AppItem item) {
    }

    public void start() {
        // TODO: download the app of the reader menu's ad (reader menu issue)
    }
}
