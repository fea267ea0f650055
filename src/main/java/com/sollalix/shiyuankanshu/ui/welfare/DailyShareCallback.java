/*
 * Handles the result of a share-platform action for the welfare center's daily share task. On
 * success, when the current account holds a token, it starts a DailyShareTask with that token,
 * marks "fl-dayShare" done for it, logs the event and posts TaskRefreshEvent so listeners reload.
 * On error or cancel it only shows a toast.
 */
package com.sollalix.shiyuankanshu.ui.welfare;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.sollalix.shiyuankanshu.event.EventBus;
import com.sollalix.shiyuankanshu.event.TaskRefreshEvent;
import com.sollalix.shiyuankanshu.util.AccountManager;
import com.sollalix.shiyuankanshu.util.ActionLogUtils;
import com.sollalix.shiyuankanshu.util.ErrorToastUtil;

import java.util.HashMap;

final class DailyShareCallback implements PlatformActionListener {

    private Activity activity;

    DailyShareCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Without an account or token the success is dropped silently, so no task is started,
        // nothing is marked and no refresh is posted.
        if (AccountManager.getAccount() != null && AccountManager.getAccount().getToken() != null) {
            try {
                new WelfareTaskItem.DailyShareTask().start(new String[]{AccountManager.getAccount().getToken()});
                AccountManager.markTaskDone(AccountManager.getAccount().getToken(), "fl-dayShare");
                ActionLogUtils.logEvent(activity, "福利中心每日分享成功");
                EventBus.getInstance().post(new TaskRefreshEvent());
            } catch (Exception e) {
                // A throw from any step skips the steps after it, so a failing start leaves the
                // task unmarked and unrefreshed.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(Platform platform, int action, Throwable error) {
        if (activity != null) {
            ErrorToastUtil.show(activity, "分享失败");
        }
    }

    @Override
    public final void onCancel(Platform platform, int action) {
        if (activity != null) {
            ErrorToastUtil.show(activity, "分享取消");
        }
    }
}
