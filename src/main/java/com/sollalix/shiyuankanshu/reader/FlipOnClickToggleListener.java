package com.sollalix.shiyuankanshu.reader;

import android.view.View;

final class FlipOnClickToggleListener implements View.OnClickListener {
    private ReaderOptionActivity activity;

    FlipOnClickToggleListener(ReaderOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The stored value defaults to false. The toggle writes its negation and shows the icon
        // for the new value, so false becomes true and shows 2130838634.
        Boolean flip = com.arcsoft.hpay100.b.c.a(activity, "flip_on_screen_click", false);
        com.arcsoft.hpay100.b.c.b(activity, "flip_on_screen_click", !flip.booleanValue());
        activity.clickFlipSwitch.setImageResource(!flip.booleanValue() ? 2130838634 : 2130838633);
    }
}
