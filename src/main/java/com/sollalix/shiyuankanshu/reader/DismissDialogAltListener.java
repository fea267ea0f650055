/*
 * Button handler that only dismisses the dialog it was clicked in, with no other effect.
 */
package com.sollalix.shiyuankanshu.reader;

import android.content.DialogInterface;

final class DismissDialogAltListener implements DialogInterface.OnClickListener {
    DismissDialogAltListener(AdDownloadClickListener owner) {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
