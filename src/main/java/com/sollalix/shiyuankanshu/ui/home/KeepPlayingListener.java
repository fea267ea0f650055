package com.sollalix.shiyuankanshu.ui.home;

import android.content.DialogInterface;

/**
 * Button "继续放" of the exit-while-listening dialog: the app goes to the background and the
 * audiobook keeps playing.
 */
class KeepPlayingListener implements DialogInterface.OnClickListener {
    private final ShiYuanHomeActivity activity;

    KeepPlayingListener(ShiYuanHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.moveTaskToBack(true);
    }
}
