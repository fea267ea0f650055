/*
 * Handles the confirming button of an ad download dialog. It reports a click on the stored view to
 * the fragment's advert, then records a download against the fragment's activity, in that order.
 */
package com.sollalix.shiyuankanshu.reader;

import android.content.DialogInterface;
import android.view.View;

final class AdDownloadDialogAltListener implements DialogInterface.OnClickListener {
    private AdDownloadClickListener owner;
    private View view;

    AdDownloadDialogAltListener(AdDownloadClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.fragment.advert.onAdClick(view);
        owner.fragment.advert.recordDownload(owner.fragment.getActivity());
    }
}
