package com.sollalix.shiyuankanshu.reader;

import android.content.DialogInterface;

final class ChangeSourceConfirmListener implements DialogInterface.OnClickListener {
    private ChangeSourceClickListener listener;

    ChangeSourceConfirmListener(ChangeSourceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before changeSource runs with the stored fragment, activity and
        // summary.
        dialog.dismiss();
        ReaderMenuFragment.changeSource(listener.fragment, listener.activity, listener.summary);
    }
}
