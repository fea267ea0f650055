/*
 * Builds one row of the task list and holds the actions a task can run. The constructor inflates
 * the row, sets a TaskNavClickListener on the whole row and, for an unfinished task, a
 * TaskClickListener on the status view. The static methods are the actions, and each one receives
 * the item and the activity. Sharing goes through share, which always uses the WeChat platform,
 * and following the official account delays its app launch through the item's handler.
 */
package com.sollalix.shiyuankanshu.ui.welfare;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.sollalix.shiyuankanshu.R;
import com.sollalix.shiyuankanshu.api.ApiClient;
import com.sollalix.shiyuankanshu.task.ApiAsyncTask2;
import com.sollalix.shiyuankanshu.ui.user.ModifyUserInfoActivity;
import com.sollalix.shiyuankanshu.util.AccountManager;
import com.sollalix.shiyuankanshu.util.ErrorToastUtil;

import java.io.IOException;

/**
 * One task row of the welfare centre: its status button and what each task does.
 */
class WelfareTaskItem {
    TextView mTaskStatus;
    Handler handler = new TaskHandler(this);

    /** Adds the task's row to the list: the row does the task, its status view completes it. */
    WelfareTaskItem(Activity activity, ViewGroup list, String title, boolean done) {
        // Inflated with attachToRoot set to false, so the row takes the list's layout params but
        // is added only once, by the addView call at the end.
        View view = activity.getLayoutInflater().inflate(R.layout.item_welfare_task, list, false);
        ((TextView) view.findViewById(R.id.task_title)).setText(title);
        mTaskStatus = (TextView) view.findViewById(R.id.task_status);
        view.setOnClickListener(new TaskNavClickListener(this, title, activity));
        // A done task gets the completed look and no status listener, leaving only the row's own
        // listener.
        if (done) {
            mTaskStatus.setBackgroundResource(R.drawable.welfare_condition_conplete);
            mTaskStatus.setTextColor(Color.WHITE);
            mTaskStatus.setText("已完成");
        } else {
            mTaskStatus.setOnClickListener(new TaskClickListener(this, title));
        }
        list.addView(view);
    }

    static void inviteFriends(WelfareTaskItem item, Activity activity) {
        share(activity, "邀请你来拾元看书", null);
    }

    static void completeTask(WelfareTaskItem item, String token, String taskKey) {
        // Only queues the server call; the row's status view is not changed here.
        AccountManager.markTaskDone(token, taskKey);
    }

    static void supportApp(WelfareTaskItem item, Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    static void bindPhone(WelfareTaskItem item, Activity activity) {
        // Passes 0 as the nickname change time and no phone number extra.
        activity.startActivity(ModifyUserInfoActivity.createIntent(activity, 0L));
    }

    static void shareBookPost(WelfareTaskItem item, Activity activity) {
        share(activity, "书友书帖推荐", null);
    }

    static void followOfficial(WelfareTaskItem item, Activity activity) {
        // A null launch intent means the package isn't installed: the user gets a toast and
        // nothing else happens.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            ErrorToastUtil.showToast(activity, "未安装微信");
            return;
        }
        ErrorToastUtil.showToast(activity, R.string.wechat_name_copied);
        // The launch runs 2000 ms later through the item's handler, after the toast about the
        // copied name has been shown.
        item.handler.postDelayed(new StartActivityRunnable(item, activity, intent), 2000L);
    }

    static void dailyShare(WelfareTaskItem item, Activity activity) {
        share(activity, "每天都有好书", new DailyShareListener(activity));
    }

    static void copyWechatName(WelfareTaskItem item, Activity activity) {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("simple text", "示例阅读"));
    }

    /**
     * The title is always the app name. inviteFriends and shareBookPost pass a null listener, so
     * only dailyShare gets the result, through DailyShareListener.
     */
    private static void share(Activity activity, String text, PlatformActionListener listener) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.title = activity.getString(R.string.app_name);
        params.text = text;
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }

    /**
     * Reports the daily share to the server.
     */
    static class DailyShareTask extends ApiAsyncTask2<Object> {
        @Override
        protected Object doInBackground(String... params) {
            try {
                // Uses the fixed task key "fl-dayShare"; an IOException gives null instead of
                // throwing.
                return ApiClient.getApi().completeTask(params[0], "fl-dayShare");
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
