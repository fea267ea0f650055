package com.sollalix.shiyuankanshu.ui.user;

import android.view.KeyEvent;
import android.view.View;

/** Back key goes back in the web screen's page history while there is one. */
final class WebActivityKeyListener implements View.OnKeyListener {
    private final BookCityWebActivity activity;

    WebActivityKeyListener(BookCityWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && activity.webView.canGoBack()) {
            activity.webView.goBack();
            return true;
        }
        return false;
    }
}
