/*
 * Share-platform listener for the daily share task. A successful share, when the current account
 * has a token, starts DailyShareTask with that token, records "fl-dayShare" as done, posts
 * TaskRefreshEvent and then logs the success. Failure and cancel only toast.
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

final class DailyShareListener implements PlatformActionListener {

    private Activity activity;

    DailyShareListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Both checks must pass or the whole success path is skipped.
        if (AccountManager.getAccount() != null && AccountManager.getAccount().getToken() != null) {
            try {
                new WelfareTaskItem.DailyShareTask().start(new String[]{AccountManager.getAccount().getToken()});
                // The task is marked done as soon as start returns, without waiting for any
                // outcome of the started task.
                AccountManager.markTaskDone(AccountManager.getAccount().getToken(), "fl-dayShare");
                EventBus.getInstance().post(new TaskRefreshEvent());
                ActionLogUtils.logEvent(activity, "福利中心每日分享成功");
            } catch (Exception e) {
                // If any earlier step throws, the refresh post and the log are skipped, and the
                // exception does not propagate to the caller.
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
