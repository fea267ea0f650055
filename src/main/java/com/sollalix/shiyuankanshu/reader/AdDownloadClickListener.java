package com.sollalix.shiyuankanshu.reader;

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
        // TODO: ask with AdDownloadDialogListener and DismissDialogListener (reader menu ads)
    }
}
