/*
 * Opens a confirm dialog naming the fragment's ad when the ad's download view is clicked.
 * Confirming hands that view to AdDownloadDialogListener, and cancelling goes to
 * DismissDialogListener.
 */
package com.sollalix.shiyuankanshu.reader;

import android.app.AlertDialog;
import android.view.View;

/**
 * A click on a reader-menu ad for an app: asks before downloading it.
 */
final class AdDownloadClickListener implements View.OnClickListener {
    ReaderMenuFragment fragment;

    AdDownloadClickListener(ReaderMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.getActivity());
        // adTitle is read when the click happens.
        dialog.setMessage("下载“" + fragment.adTitle + "”？");
        dialog.setPositiveButton("下载", new AdDownloadDialogListener(this, view)).setNegativeButton("取消", new DismissDialogListener(this)).show();
    }
}
