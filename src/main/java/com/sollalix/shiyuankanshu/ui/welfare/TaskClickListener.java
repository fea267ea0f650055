/*
 * Click handler for a welfare task's claim button. It maps the task's Chinese display label to a
 * task key and calls WelfareTaskItem.completeTask with the current account's token and that key.
 * It then restyles the task's status view as finished and non-clickable.
 */
package com.sollalix.shiyuankanshu.ui.welfare;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.sollalix.shiyuankanshu.R;
import com.sollalix.shiyuankanshu.util.AccountManager;

// 任务完成监听器,参数:点击的任务所属,任务类型
final class TaskClickListener implements View.OnClickListener {
    private WelfareTaskItem task;
    private String type;

    TaskClickListener(WelfareTaskItem task, String taskType) {
        this.task = task;
        this.type = taskType;
    }

    @Override
    public final void onClick(View view) {
        // For example, the label "绑定手机" sends the key "fl-bind-phone", and a label outside the
        // seven cases sends nothing.
        switch (type) {
            case "支持追书":
                WelfareTaskItem.completeTask(this.task, AccountManager.getAccount().getToken(), "fl-support");
                break;
            case "每日分享":
                WelfareTaskItem.completeTask(this.task, AccountManager.getAccount().getToken(), "fl-dayShare");
                break;
            case "分享书帖":
                WelfareTaskItem.completeTask(this.task, AccountManager.getAccount().getToken(), "fl-share-book-post");
                break;
            case "首次充值":
                WelfareTaskItem.completeTask(this.task, AccountManager.getAccount().getToken(), "fl-charge");
                break;
            case "绑定手机":
                WelfareTaskItem.completeTask(this.task, AccountManager.getAccount().getToken(), "fl-bind-phone");
                break;
            case "关注追书":
                WelfareTaskItem.completeTask(this.task, AccountManager.getAccount().getToken(), "fl-subscribe");
                break;
            case "邀请好友":
                WelfareTaskItem.completeTask(this.task, AccountManager.getAccount().getToken(), "fl-invite");
                break;
            default:
                break;
        }
        // This restyling runs after the switch for every label, including unmatched ones, so the
        // status shows "已完成" even when no completion was sent. Clicks on that view are then
        // disabled.
        TextView taskStatus = this.task.mTaskStatus;
        taskStatus.setBackgroundResource(R.drawable.welfare_condition_conplete);
        taskStatus.setTextColor(Color.parseColor("#ffffff"));
        taskStatus.setText("已完成");
        taskStatus.setClickable(false);
    }
}
