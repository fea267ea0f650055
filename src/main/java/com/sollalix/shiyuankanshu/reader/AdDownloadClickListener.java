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
        uk.me.lewisdeane.ldialogs.f dialog = new uk.me.lewisdeane.ldialogs.f(fragment.getActivity());
        dialog.e = "下载“" + fragment.adTitle + "”？";
        dialog.a("下载", new AdDownloadDialogListener(this, view)).b("取消", new DismissDialogListener(this)).b();
    }
}
