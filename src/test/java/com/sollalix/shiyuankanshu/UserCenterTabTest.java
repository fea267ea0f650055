package com.sollalix.shiyuankanshu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import com.google.gson.Gson;
import com.sollalix.shiyuankanshu.event.*;
import com.sollalix.shiyuankanshu.model.*;
import com.sollalix.shiyuankanshu.ui.home.ShiYuanHomeActivity;
import com.sollalix.shiyuankanshu.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import java.time.Duration;
import server.ApiServer;

/** The user-centre tab of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTabTest extends TestSupport {
    private ActivityController<ShiYuanHomeActivity> controller;
    private ShiYuanHomeActivity home;

    private void open(String token) {
        // Gson parses this unquoted JSON leniently, so the token must be a plain word; spaces,
        // commas or quotes in it would break the parse.
        MyApplication.getInstance().setAccount(new Gson().fromJson("{token:" + token + ",user:{id:u1}}", Account.class));
        home = (controller = Robolectric.buildActivity(ShiYuanHomeActivity.class).setup()).get();
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        ShadowLooper.idleMainLooper();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
        System.setProperty("api.base.url", ApiServer.start());
        // Undoes the monthly card bought in profileEntriesAndLogout.
        ApiServer.user("u1").addProperty("monthly", 0);
    }

    private String text(int id) {
        // Appending "" turns the CharSequence into a String, so equals against a literal works.
        return ((TextView) home.findViewById(id)).getText() + "";
    }

    private void tap(int id) {
        home.findViewById(id).performClick();
    }

    private String click(int id) {
        tap(id);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // For example ".ui.user.AuthLoginActivity null" when the intent carries no extras.
        return intent.getComponent().getShortClassName() + " " + intent.getExtras();
    }

    private static String count(String key) {
        // The counter is compared as text, so a missing key reads as "null" and still changes once
        // the server counts something.
        return "" + ApiServer.user("u1").get(key);
    }

    @Test
    public void droppedAccountAndWechat() throws Exception {
        open("bogus");
        waitFor(() -> ShadowToast.showedToast("帐号无效或过期，请重新登录") && AccountManager.getAccount() == null);
        // Once signed out, every sign-in entry point opens the login screen.
        for (int id : new int[] {R.id.mine_user_login, R.id.mine_user_info, R.id.mine_portrait_layout, R.id.card_open}) {
            assertEquals(".ui.user.AuthLoginActivity null", click(id));
        }
        tap(R.id.mine_user_wechat);
        assertEquals(home.getString(R.string.wechat_name_copied), ShadowToast.getTextOfLatestToast());
        shadowOf(home.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("示例阅读", ((ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void profileEntriesAndLogout() throws Exception {
        // Server counters are read before opening, so the waits below detect a change rather than
        // a fixed value.
        String reports = count("updates"), logouts = count("logouts");
        open("demo-token");
        waitFor(() -> text(R.id.mine_user_name).equals("示例读者") && !count("updates").equals(reports));
        assertTrue(text(R.id.mine_user_login).equals("退出登录") && home.findViewById(R.id.open_vip).isShown());
        assertEquals(View.GONE, home.findViewById(R.id.user_loading_block).getVisibility());
        tap(R.id.card_open);
        ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        dialog.getChildAt(0).performClick(); // unpaid
        pay.Payment.nextPaid = true;
        dialog.getChildAt(1).performClick(); // 3 months
        waitFor(() -> text(R.id.user_over_time).equals("90天") && home.findViewById(R.id.user_monthly_info_layout).isShown());

        assertEquals(".ui.user.PayAccountActivity Bundle[{token=demo-token}]", click(R.id.mine_user_info));
        assertEquals(".ui.user.ModifyUserInfoActivity Bundle[{nickname_updated_time=1714550400000}]", click(R.id.mine_portrait));
        tap(R.id.mine_user_actions);
        // The actions entry is started for a result with request code 2.
        assertEquals(2, shadowOf(home).getNextStartedActivityForResult().requestCode);

        tap(R.id.mine_user_login);
        // Checks the toast, the button label and the cleared account in one comparison.
        assertEquals("已登出 登录 null", ShadowToast.getTextOfLatestToast() + " " + text(R.id.mine_user_login) + " " + AccountManager.getAccount());
        waitFor(() -> !count("logouts").equals(logouts));
        assertEquals("示例君", text(R.id.mine_user_name));
    }

    @Test
    public void serverDownShowsTheCache() throws Exception {
        // Nothing listens on local port 1, so every request fails quickly.
        System.setProperty("api.base.url", "http://127.0.0.1:1");
        open("demo-token");
        waitFor(() -> ShadowToast.showedToast("载入失败"));
        assertEquals("登录", text(R.id.mine_user_login));
        // Destroys the first instance by hand; close() later destroys the second one.
        controller.pause().stop().destroy();
        // Stored before reopening, so with the server still down the tab must fill its name from
        // this cached object.
        MyApplication.getInstance().saveObject(new Gson().fromJson("{nickname:缓存君}", UserInfo.class), "savedObject_userinfo");
        open("demo-token");
        waitFor(() -> text(R.id.mine_user_name).equals("缓存君") && home.findViewById(R.id.open_vip).isShown());
    }
}
