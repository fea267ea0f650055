package com.sollalix.shiyuankanshu.reader;

import android.view.View;

import com.sollalix.shiyuankanshu.MyApplication;

final class ReaderMenuOpenListener implements View.OnClickListener {
    private ReaderMenuFragment fragment;

    ReaderMenuOpenListener(ReaderMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Logs event 10004 before openSourceMenu runs on selectedSource. Any exception is printed,
        // and the click is ignored.
        try {
            MyApplication.getInstance();
            MyApplication.logEvent(10004);
            ReaderMenuFragment.openSourceMenu(fragment, fragment.selectedSource);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
