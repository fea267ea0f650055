/*
 * Applies a source picked from the table-of-contents list. The clicked item's host becomes the
 * selected host. If that host differs from the current source, the book's source is reset, source
 * type 9 or 10 is set and saved depending on whether the host is the VIP host, a change event is
 * posted and the item's toc is selected. The screen finishes in every case.
 */
package com.sollalix.shiyuankanshu.reader;

import android.view.View;
import android.widget.AdapterView;

import com.sollalix.shiyuankanshu.MyApplication;
import com.sollalix.shiyuankanshu.event.EventBus;
import com.sollalix.shiyuankanshu.model.TocSummary;
import com.sollalix.shiyuankanshu.util.AccountManager;

final class TocItemClickListener implements AdapterView.OnItemClickListener {
    private ReaderMixActivity activity;

    TocItemClickListener(ReaderMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header views, so with one header a click at position 3 reads
        // adapter item 2.
        int index = position - activity.listView.getHeaderViewsCount();
        TocSummary item = (TocSummary) activity.tocAdapter.getItem(index);
        // selectedHost is written even when no switch follows, and a null host would throw at the
        // equals call below.
        activity.selectedHost = item.getHost();
        if (!activity.selectedHost.equals(activity.currentSource)) {
            MyApplication.getInstance().resetSource(activity.bookId);
            if ("vip.reader.example".equals(activity.selectedHost)) {
                MyApplication.getInstance().setSourceType(9);
                AccountManager.saveSourceType(activity.bookId, 9);
            } else {
                MyApplication.getInstance().setSourceType(10);
                AccountManager.saveSourceType(activity.bookId, 10);
            }
            // The change event is posted before selectToc runs with the item's id.
            EventBus.getInstance().post(new com.sollalix.shiyuankanshu.event.SourceChangedEvent(1));
            ReaderMixActivity.selectToc(activity, item.get_id());
        }
        activity.finish();
    }
}
