package com.sollalix.shiyuankanshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.google.gson.Gson;
import com.sollalix.shiyuankanshu.model.Account;
import com.sollalix.shiyuankanshu.ui.user.ModifyUserInfoActivity;
import com.sollalix.shiyuankanshu.ui.welfare.TaskCenterActivity;
import com.sollalix.shiyuankanshu.util.ChargeDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The welfare centre, as the home top bar opens it. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest extends TestSupport {
    private ActivityController<TaskCenterActivity> controller;
    private TaskCenterActivity activity;

    private void open() throws Exception {
        MyApplication.getInstance().setAccount(new Gson().fromJson("{\"token\":\"demo-token\"}", Account.class));
        controller = Robolectric.buildActivity(TaskCenterActivity.class).setup();
        activity = controller.get();
        // A non-null row 6 means at least seven children have been loaded, so rows 0 to 6 are safe
        // to use.
        waitFor(() -> row(6) != null);
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private View row(int i) {
        // Rows are direct children of task_list; getChildAt gives null past the end.
        return ((ViewGroup) activity.findViewById(R.id.task_list)).getChildAt(i);
    }

    private boolean done(int i) {
        return ((TextView) row(i).findViewById(R.id.task_status)).getText().equals("已完成");
    }

    @Test
    public void listsTasksAndCompletesOneForGood() throws Exception {
        open();
        View status = row(4).findViewById(R.id.task_status);
        assertTrue(!done(4));
        status.performClick();
        // Tapping the status completes the task and makes the status unclickable, so it cannot be
        // claimed twice.
        assertTrue(done(4) && !status.isClickable());
        // The activity is rebuilt from scratch, so done(4) afterwards must come from stored state
        // rather than the old views.
        close();
        open();
        assertTrue(done(4));
    }

    @Test
    public void doesEachTask() throws Exception {
        open();
        row(5).performClick();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering a launcher activity for package com.tencent.mm makes WeChat look installed
        // to the app.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(wechat);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(wechat, filter);
        row(5).performClick();
        // Runs delayed UI tasks too, in case the launch is posted with a delay.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertEquals(wechat, shadowOf(activity).getNextStartedActivity().getComponent());
        assertEquals("示例阅读", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        waitFor(() -> done(5));
        Platform.nextAnswer = "error";
        row(1).performClick();
        waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        row(1).performClick();
        waitFor(() -> done(1));
        row(0).performClick();
        assertEquals("market://details?id=com.sollalix.shiyuankanshu", shadowOf(activity).getNextStartedActivity().getDataString());
        row(4).performClick();
        assertEquals(ModifyUserInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        row(3).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChargeDialog);
        row(6).performClick();
        row(2).performClick();
        assertEquals(4, ShadowLog.getLogsForTag("ShareSDK").size());
    }
}
