package com.sollalix.shiyuankanshu.ui.home;

import android.content.DialogInterface;

import com.sollalix.shiyuankanshu.util.TtsManager;

/**
 * Button "都关了" of the exit-while-listening dialog: stops the audiobook and closes the home screen.
 */
class CloseAllListener implements DialogInterface.OnClickListener {
    private final ShiYuanHomeActivity activity;

    CloseAllListener(ShiYuanHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TtsManager.stop();
        activity.finish();
    }
}
