package com.sollalix.shiyuankanshu.ui.user;

import android.webkit.DownloadListener;

/** Hands a download link of the book city page to BookCityFragment.startDownload. */
final class BookCityDownloadListener implements DownloadListener {
    private final BookCityFragment fragment;

    BookCityDownloadListener(BookCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        BookCityFragment.startDownload(fragment, url);
    }
}
