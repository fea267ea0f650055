package com.sollalix.shiyuankanshu.reader;

import android.view.View;

import com.sollalix.shiyuankanshu.R;

final class FlipOnClickToggleListener implements View.OnClickListener {
    private ReaderOptionActivity activity;

    FlipOnClickToggleListener(ReaderOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The stored value defaults to false. The toggle writes its negation and shows the icon
        // for the new value, so false becomes true and shows switch_on.
        boolean flip = com.arcsoft.hpay100.b.c.a(activity, "flip_on_screen_click", false);
        com.arcsoft.hpay100.b.c.b(activity, "flip_on_screen_click", !flip);
        activity.clickFlipSwitch.setImageResource(!flip ? R.drawable.switch_on : R.drawable.switch_off);
    }
}
