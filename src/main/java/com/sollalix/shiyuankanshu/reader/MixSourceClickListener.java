/*
 * Handles choosing the mix source in ReaderMixActivity. An invalid source shows an error toast and
 * keeps the screen open. A valid one closes the screen. If it was not already the current source,
 * the book's source is first reset, type 5 is saved, a SourceChangedEvent is posted and the mix
 * table of contents is selected.
 */
package com.sollalix.shiyuankanshu.reader;

import android.view.View;

import com.sollalix.shiyuankanshu.MyApplication;
import com.sollalix.shiyuankanshu.event.EventBus;
import com.sollalix.shiyuankanshu.util.AccountManager;
import com.sollalix.shiyuankanshu.util.ErrorToastUtil;

final class MixSourceClickListener implements View.OnClickListener {
    private ReaderMixActivity activity;

    MixSourceClickListener(ReaderMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.isSourceValid) {
            if (!"mix".equals(activity.currentSource)) {
                MyApplication.getInstance().resetSource(activity.bookId);
                AccountManager.saveSourceType(activity.bookId, 5);
                EventBus.getInstance().post(new com.sollalix.shiyuankanshu.event.SourceChangedEvent(1));
                ReaderMixActivity.selectToc(activity, "MIX_TOC_ID");
            }
            activity.finish();
        } else {
            // The toast says this source is invalid and asks the user to switch to another one.
            ErrorToastUtil.show(activity, "此源无效请切换到其他源");
        }
    }
}
