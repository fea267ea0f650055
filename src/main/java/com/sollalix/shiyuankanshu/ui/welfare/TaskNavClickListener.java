/*
 * Click handler that opens the action behind a welfare task, chosen by the task's Chinese display
 * label. Each matched case first runs the action, in most cases a static WelfareTaskItem helper
 * given the task and activity, and then logs a click event naming the task. An unmatched label
 * does nothing. Unlike TaskClickListener, this class marks nothing complete itself.
 */
package com.sollalix.shiyuankanshu.ui.welfare;

import android.app.Activity;
import android.view.View;

import com.sollalix.shiyuankanshu.util.ActionLogUtils;
import com.sollalix.shiyuankanshu.util.ChargeDialog;

// 任务导航监听器,参数:点击的任务所属,任务类型,Activity
final class TaskNavClickListener implements View.OnClickListener {
    private WelfareTaskItem task;
    private String type;
    private Activity activity;

    TaskNavClickListener(WelfareTaskItem task, String taskType, Activity activity) {
        this.task = task;
        this.type = taskType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case "支持追书":
                WelfareTaskItem.supportApp(this.task, activity);
                ActionLogUtils.logEvent(activity, "福利中心支持追书点击");
                break;
            case "每日分享":
                // Only the daily share is wrapped, so a failure there is printed and skips the
                // click log instead of propagating. In the other cases an exception escapes before
                // the log is written.
                try {
                    WelfareTaskItem.dailyShare(this.task, activity);
                    ActionLogUtils.logEvent(activity, "福利中心每日分享点击");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "分享书帖":
                WelfareTaskItem.shareBookPost(this.task, activity);
                ActionLogUtils.logEvent(activity, "福利中心分享书帖点击");
                break;
            case "关注追书":
                WelfareTaskItem.followOfficial(this.task, activity);
                ActionLogUtils.logEvent(activity, "福利中心关注追书点击");
                break;
            case "首次充值":
                // First recharge opens ChargeDialog directly rather than going through
                // WelfareTaskItem.
                ChargeDialog ct = new ChargeDialog(activity);
                ct.show();
                ActionLogUtils.logEvent(activity, "福利中心首次充值点击");
                break;
            case "绑定手机":
                WelfareTaskItem.bindPhone(this.task, activity);
                ActionLogUtils.logEvent(activity, "福利中心绑定手机点击");
                break;
            case "邀请好友":
                WelfareTaskItem.inviteFriends(this.task, activity);
                ActionLogUtils.logEvent(activity, "福利中心邀请好友点击");
                break;
            default:
                break;
        }
    }
}
