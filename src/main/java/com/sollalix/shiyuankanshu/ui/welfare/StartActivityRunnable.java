package com.sollalix.shiyuankanshu.ui.welfare;

import android.app.Activity;
import android.content.Intent;

import com.sollalix.shiyuankanshu.event.EventBus;
import com.sollalix.shiyuankanshu.event.TaskRefreshEvent;
import com.sollalix.shiyuankanshu.util.AccountManager;

/**
 * The order matters. copyWechatName runs first, then the intent starts. The subscribe task is marked
 * done as soon as the activity launches, without waiting for any result, and TaskRefreshEvent then
 * tells listeners to reload.
 */
final class StartActivityRunnable implements Runnable {

    private WelfareTaskItem task;
    private Activity activity;
    private Intent intent;

    StartActivityRunnable(WelfareTaskItem task, Activity activity, Intent intent) {
        this.task = task;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        WelfareTaskItem.copyWechatName(this.task, activity);
        activity.startActivity(intent);
        AccountManager.markTaskDone(AccountManager.getAccount().getToken(), "fl-subscribe");
        EventBus.getInstance().post(new TaskRefreshEvent());
    }
}
