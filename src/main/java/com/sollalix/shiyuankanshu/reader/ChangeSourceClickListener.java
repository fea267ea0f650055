/*
 * Asks before changing the book source. A click shows a dialog warning that previously prefetched
 * chapters will be deleted, and only the positive button hands the stored fragment, activity and
 * summary to ChangeSourceConfirmListener.
 */
package com.sollalix.shiyuankanshu.reader;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.sollalix.shiyuankanshu.model.TocSummary;

final class ChangeSourceClickListener implements View.OnClickListener {
    final ReaderMenuFragment fragment;
    final Activity activity;
    final TocSummary summary;

    ChangeSourceClickListener(ReaderMenuFragment fragment, Activity activity, TocSummary summary) {
        this.fragment = fragment;
        this.activity = activity;
        this.summary = summary;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setMessage("更换来源将会删除之前的预读章节，是否继续？");
        // The negative button has a null listener, so it only closes the dialog and nothing
        // changes.
        dialog.setPositiveButton("更换", new ChangeSourceConfirmListener(this)).setNegativeButton("取消", null).show();
    }
}
