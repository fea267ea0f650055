package com.sollalix.shiyuankanshu.ui.user;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps links inside the web screen and shows its loading view while a page loads. */
final class WebActivityViewClient extends WebViewClient {
    private final BookCityWebActivity activity;

    WebActivityViewClient(BookCityWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        BookCityWebActivity.showLoading(activity);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        BookCityWebActivity.hideLoading(activity);
    }
}
