/*
 * Button handler that dismisses the dialog it belongs to and does nothing more.
 */
package com.sollalix.shiyuankanshu.reader;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener(AdDownloadClickListener owner) {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
