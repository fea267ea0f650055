/*
 * Starts an app download once the user confirms. The dialog is dismissed, an AppItem is built from
 * the stored name and link, and AppDownloader is started with the fragment's activity. The
 * download is then logged under that name.
 */
package com.sollalix.shiyuankanshu.reader;

import android.content.DialogInterface;

import com.sollalix.shiyuankanshu.model.AppItem;
import com.sollalix.shiyuankanshu.util.ActionLogUtils;

final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    private ReaderMenuFragment.DownLoadDialogFragment fragment;
    private String name;
    private String link;

    DownloadConfirmListener(ReaderMenuFragment.DownLoadDialogFragment fragment, String name, String link) {
        this.fragment = fragment;
        this.name = name;
        this.link = link;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.dialogView.buildDrawingCache();
        // Only the name and the download link are set on the item before it is handed to the
        // downloader.
        AppItem item = new AppItem();
        item.setName(name);
        item.setDownload_link(link);
        new com.sollalix.shiyuankanshu.util.AppDownloader(fragment.getActivity(), item).start();
        ActionLogUtils.logAppDownload(fragment.getActivity(), name);
    }
}
