package com.sollalix.shiyuankanshu.reader;

import android.view.View;

final class VolumeKeysToggleListener implements View.OnClickListener {
    private ReaderOptionActivity activity;

    VolumeKeysToggleListener(ReaderOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The stored value defaults to false. The toggle writes its negation and shows the icon
        // for the new value, so false becomes true and shows 2130838634.
        Boolean flip = com.arcsoft.hpay100.b.c.a(activity, "volume_keys_flip", false);
        com.arcsoft.hpay100.b.c.b(activity, "volume_keys_flip", !flip.booleanValue());
        activity.volumeKeysSwitch.setImageResource(!flip.booleanValue() ? 2130838634 : 2130838633);
    }
}
