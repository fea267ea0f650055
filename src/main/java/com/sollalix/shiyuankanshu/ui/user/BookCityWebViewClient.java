package com.sollalix.shiyuankanshu.ui.user;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Book city page client: loading view while a page loads; command URLs go to BookCityFragment.handleUrl. */
final class BookCityWebViewClient extends WebViewClient {
    private final BookCityFragment fragment;

    BookCityWebViewClient(BookCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        BookCityFragment.showLoading(fragment);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        BookCityFragment.hideLoading(fragment);
    }

    /** http(s) pages load in the view; a URL of any other scheme is a command of the page. */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http")) {
            return false;
        }
        BookCityFragment.handleUrl(fragment, url);
        return true;
    }
}
