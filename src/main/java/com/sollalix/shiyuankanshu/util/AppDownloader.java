/*
 * Holds a context and an app item until start, which hands the item's download link to
 * AccountManager.startDownload.
 */
package com.sollalix.shiyuankanshu.util;

import android.content.Context;

import com.sollalix.shiyuankanshu.model.AppItem;

/**
 * Downloads the app that an AppItem names.
 */
public class AppDownloader {
    private final Context context;
    private final AppItem item;

    public AppDownloader(Context context, AppItem item) {
        this.context = context;
        this.item = item;
    }

    public void start() {
        AccountManager.startDownload(context, item.getDownload_link());
    }
}
