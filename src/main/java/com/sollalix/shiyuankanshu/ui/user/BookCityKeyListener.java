package com.sollalix.shiyuankanshu.ui.user;

import android.view.KeyEvent;
import android.view.View;

/** Back key goes back in the book city page history while there is one. */
final class BookCityKeyListener implements View.OnKeyListener {
    private final BookCityFragment fragment;

    BookCityKeyListener(BookCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && fragment.webView.canGoBack()) {
            fragment.webView.goBack();
            return true;
        }
        return false;
    }
}
