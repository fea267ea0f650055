/*
 * Walks the user-info screen and two entry screens that share its controls. tap clicks every row
 * in user_info_rows whose text equals the label, or user_entry_action on a screen without that
 * container, and reports the next started activity as its simple class name followed by its token
 * extra. The single test checks the shown level and name, each kind of row (screen links, a
 * monthly dialog, a clipboard copy) and that logging out finishes the screen and sends later taps
 * to login. activity is reassigned between screens so text and tap always act on the current one.
 */
package com.sollalix.shiyuankanshu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sollalix.shiyuankanshu.model.Account;
import com.sollalix.shiyuankanshu.ui.user.UserInfoActivity;
import com.sollalix.shiyuankanshu.ui.user.UserLevelActivity;
import com.sollalix.shiyuankanshu.ui.user.UserVIPActivity;
import com.sollalix.shiyuankanshu.util.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest extends TestSupport {
    private Activity activity;

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The label is ignored when rows is null, which is how tap(null) works on the level and VIP
     * screens; null is returned when nothing was started.
     */
    private String tap(String label) {
        ViewGroup rows = (ViewGroup) activity.findViewById(R.id.user_info_rows);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().equals(label)) {
                rows.getChildAt(i).performClick();
            }
        }
        if (rows == null) {
            activity.findViewById(R.id.user_entry_action).performClick();
        }
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // For example a started PayAccountActivity with token demo-token gives
        // PayAccountActivitydemo-token, and a missing extra appends null.
        return intent == null ? null : intent.getComponent().getClassName().replaceAll(".*\\.", "") + intent.getStringExtra("token");
    }

    @Test
    public void showsTheUserAndEachRowFamilyWorks() throws Exception {
        MyApplication.getInstance().setAccount(new Gson().fromJson("{token:'demo-token'}", Account.class));
        Activity centre = activity = Robolectric.buildActivity(UserInfoActivity.class, UserInfoActivity.createIntent(MyApplication.getInstance(), "demo-token")).setup().get();
        // The level arrives asynchronously, so the test waits for it before reading the name.
        waitFor(() -> text(R.id.user_info_level).equals("Lv.3"));
        assertEquals("示例读者", text(R.id.user_info_name));
        NotificationManager notices = activity.getSystemService(NotificationManager.class);
        notices.notify(12001, new Notification());
        assertEquals("UserUGCActivitynull", tap("书单"));
        // Opening the booklist row must clear notification 12001, posted just above.
        assertNull(shadowOf(notices).getNotification(12001));
        assertEquals("PayAccountActivitydemo-token", tap("我的账户"));
        tap("包月");
        // The dialog's layout is reached through its content frame: child 0 is clicked, and child
        // 2 must then show the order state.
        ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        dialog.getChildAt(0).performClick();
        assertEquals("包月 1个月 15元：未支付", ((TextView) dialog.getChildAt(2)).getText());

        activity = Robolectric.buildActivity(UserLevelActivity.class).setup().get();
        assertEquals("当前等级 Lv.3", text(R.id.user_entry_state));
        assertEquals("TaskCenterActivitynull", tap(null));
        // The level screen finishes itself after opening the task centre.
        assertTrue(activity.isFinishing());
        activity = Robolectric.buildActivity(UserVIPActivity.class).setup().get();
        assertEquals("未开通VIP", text(R.id.user_entry_state));
        assertEquals("PayAccountActivitydemo-token", tap(null));

        // Returns to the user-info screen kept in centre, which is still alive.
        activity = centre;
        tap("微信公众号");
        assertEquals(activity.getString(R.string.wechat_name_copied), ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // Runs main-looper work due within the next two seconds before the clipboard is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("示例阅读", clipboard.getPrimaryClip().getItemAt(0).getText());

        tap("退出登录");
        assertNull(AccountManager.getAccount());
        assertTrue(activity.isFinishing());
        // After logout the same row leads to the login screen.
        assertEquals("AuthLoginActivitynull", tap("包月"));
    }
}
