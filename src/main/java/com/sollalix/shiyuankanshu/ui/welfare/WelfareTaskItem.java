package com.sollalix.shiyuankanshu.ui.welfare;

import android.app.Activity;
import android.widget.TextView;

import com.sollalix.shiyuankanshu.task.ApiAsyncTask2;

/**
 * One task row of the welfare centre: its status button and what each task does.
 */
class WelfareTaskItem {
    TextView mTaskStatus;

    static void inviteFriends(WelfareTaskItem item, Activity activity) {
        // TODO: invite friends (welfare centre)
    }

    static void completeTask(WelfareTaskItem item, String token, String taskKey) {
        // TODO: report the task as done to the server (welfare centre)
    }

    static void supportApp(WelfareTaskItem item, Activity activity) {
        // TODO: open the app's market page (welfare centre)
    }

    static void bindPhone(WelfareTaskItem item, Activity activity) {
        // TODO: open phone binding (welfare centre)
    }

    static void shareBookPost(WelfareTaskItem item, Activity activity) {
        // TODO: open the book posts to share one (welfare centre)
    }

    static void followOfficial(WelfareTaskItem item, Activity activity) {
        // TODO: follow the official account, then StartActivityRunnable (welfare centre)
    }

    static void dailyShare(WelfareTaskItem item, Activity activity) {
        // TODO: share the app with DailyShareListener (welfare centre)
    }

    static void copyWechatName(WelfareTaskItem item, Activity activity) {
        // TODO: copy the official account name before WeChat opens (welfare centre)
    }

    /**
     * Reports the daily share to the server.
     */
    static class DailyShareTask extends ApiAsyncTask2<Object> {
        DailyShareTask(byte unused) {
        }

        @Override
        protected Object doInBackground(String... params) {
            // TODO: report the daily share (welfare centre)
            return null;
        }
    }
}
