/*
 * Handles one option row in the screen-off time dialog. Choosing a different index updates the
 * activity's index and label, and stores the matching value under reader_screen_off_time. The
 * dialog closes in every case.
 */
package com.sollalix.shiyuankanshu.reader;

import android.app.AlertDialog;
import android.view.View;

final class ScreenOffTimeOptionListener implements View.OnClickListener {
    private ReaderOptionActivity activity;
    private int index;
    private AlertDialog dialog;

    ScreenOffTimeOptionListener(ReaderOptionActivity activity, int index, AlertDialog dialog) {
        this.activity = activity;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // With screenOffIndex at 2, clicking option 2 only dismisses, while clicking option 0
        // shows screenOffLabels[0] and stores screenOffValues[0].
        if (activity.screenOffIndex != index) {
            activity.screenOffIndex = index;
            activity.screenOffText.setText(activity.screenOffLabels[index]);
            com.arcsoft.hpay100.b.c.b(activity, "reader_screen_off_time", activity.screenOffValues[index]);
        }
        dialog.dismiss();
    }
}
