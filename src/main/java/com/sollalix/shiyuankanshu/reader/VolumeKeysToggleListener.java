package com.sollalix.shiyuankanshu.reader;

import android.view.View;

import com.sollalix.shiyuankanshu.R;

final class VolumeKeysToggleListener implements View.OnClickListener {
    private ReaderOptionActivity activity;

    VolumeKeysToggleListener(ReaderOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The stored value defaults to false. The toggle writes its negation and shows the icon
        // for the new value, so false becomes true and shows switch_on.
        boolean flip = com.arcsoft.hpay100.b.c.a(activity, "volume_keys_flip", false);
        com.arcsoft.hpay100.b.c.b(activity, "volume_keys_flip", !flip);
        activity.volumeKeysSwitch.setImageResource(!flip ? R.drawable.switch_on : R.drawable.switch_off);
    }
}
