package com.sollalix.shiyuankanshu.ui.user;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

/** Back key goes back in the page history of the web view it is set on while there is one. */
class BookCityKeyListener implements View.OnKeyListener {

    BookCityKeyListener(Object owner) {
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        WebView webView = (WebView) view;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
