/*
 * Switches the reader to the VIP source when a source row is clicked. If sourceId differs from the
 * current source, the book's source is reset, type 9 is set and saved, a SourceChangedEvent is
 * posted and the VIP table of contents is selected. The screen finishes either way.
 */
package com.sollalix.shiyuankanshu.reader;

import android.view.View;

import com.sollalix.shiyuankanshu.MyApplication;
import com.sollalix.shiyuankanshu.event.EventBus;
import com.sollalix.shiyuankanshu.util.AccountManager;

final class SourceSwitchListener implements View.OnClickListener {
    private ReaderMixActivity activity;
    private String sourceId;

    SourceSwitchListener(ReaderMixActivity activity, String sourceId) {
        this.activity = activity;
        this.sourceId = sourceId;
    }

    @Override
    public final void onClick(View view) {
        if (!sourceId.equals(activity.currentSource)) {
            MyApplication.getInstance().resetSource(activity.bookId);
            MyApplication.getInstance().setSourceType(9);
            AccountManager.saveSourceType(activity.bookId, 9);
            EventBus.getInstance().post(new com.sollalix.shiyuankanshu.event.SourceChangedEvent(1));
            // The toc id comes from vipSource, so sourceId only decides whether a switch happens.
            ReaderMixActivity.selectToc(activity, activity.vipSource.get_id());
        }
        activity.finish();
    }
}
