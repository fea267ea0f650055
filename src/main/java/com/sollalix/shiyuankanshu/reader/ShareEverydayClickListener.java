/*
 * Shares the application's share bean through ReaderActivity.share with the value 2, closes the
 * share sheet, then logs the daily-share analytics event.
 */
package com.sollalix.shiyuankanshu.reader;

import android.view.View;

import com.sollalix.shiyuankanshu.MyApplication;
import com.sollalix.shiyuankanshu.model.ShareBean;

final class ShareEverydayClickListener implements View.OnClickListener {
    private ReaderActivity activity;
    private com.cocosw.bottomsheet.BottomSheet shareSheet;

    ShareEverydayClickListener(ReaderActivity activity, com.cocosw.bottomsheet.BottomSheet shareSheet) {
        this.activity = activity;
        this.shareSheet = shareSheet;
    }

    @Override
    public final void onClick(View view) {
        ShareBean bean = MyApplication.getInstance().getShareBean();
        ReaderActivity.share(activity, 2, activity, bean);
        // The sheet is dismissed only after share returns, so an exception from share leaves the
        // sheet open and skips the analytics event.
        shareSheet.dismiss();
        com.umeng.analytics.MobclickAgent.onEvent(activity, "shiyuan_share_everyday_successful");
    }
}
