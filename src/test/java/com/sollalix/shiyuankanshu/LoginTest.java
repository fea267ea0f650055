/*
 * Drives every login entry of the login screen, then its failure paths. The first test opens the
 * user-centre tab of a live home activity and builds one login activity per entry, five from
 * createIntent and the last from the intent the home's user-name row started. Each tap must finish
 * the login with RESULT_OK, store an account whose nickname names the platform and update the
 * home's login button. The second test covers a failed authorization, a failed Xiaomi
 * authorization and a failed server login, none of which may close the screen or store an account,
 * and then the agreement link.
 */
package com.sollalix.shiyuankanshu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.*;

import android.content.Intent;
import android.widget.*;

import cn.sharesdk.framework.Platform;
import com.arcsoft.hpay100.b.c;
import com.sollalix.shiyuankanshu.ui.home.ShiYuanHomeActivity;
import com.sollalix.shiyuankanshu.ui.user.*;
import com.sollalix.shiyuankanshu.util.AccountManager;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** The login screen (AuthLoginActivity). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends TestSupport {

    /**
     * Polls through waitFor until the latest toast is exactly this text.
     */
    private static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void eachEntryLogsInAndTellsHomeAndUserCentre() throws Exception {
        ActivityController<ShiYuanHomeActivity> controller = Robolectric.buildActivity(ShiYuanHomeActivity.class).setup();
        ShiYuanHomeActivity home = controller.get();
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        ShadowLooper.idleMainLooper();
        TextView userButton = (TextView) home.findViewById(R.id.mine_user_login);
        home.findViewById(R.id.rl_user_name).performClick();
        Intent fromHome = shadowOf(home).getNextStartedActivity();
        // entries and platforms are parallel arrays: entry i is expected to log in as
        // LOGIN_PLATFORMS[platforms[i]], so the QQ and Weibo icons reuse platforms 0 and 2 of the
        // text buttons.
        int[] entries = {R.id.login_qq, R.id.login_wechat, R.id.login_weibo, R.id.login_qq_icon, R.id.login_weibo_icon, R.id.login_xiaomi};
        int[] platforms = {0, 1, 2, 0, 2, 3};
        String[] tokens = new String[6];
        for (int i = 0; i < 6; i++) {
            AuthLoginActivity login = Robolectric.buildActivity(AuthLoginActivity.class,
                    i < 5 ? AuthLoginActivity.createIntent(home) : fromHome).setup().get();
            c.b(home, "user_bean_balance", -1L);
            // Clearing the text means the wait below can only pass once this round's login has set
            // it again.
            userButton.setText("");
            login.findViewById(entries[i]).performClick();
            waitFor(() -> login.isFinishing() && c.a(home, "user_bean_balance", -1L) == 0
                    && "退出登录".equals(userButton.getText().toString()));
            assertEquals(AuthLoginActivity.RESULT_OK, shadowOf(login).getResultCode());
            assertEquals(AuthLoginActivity.LOGIN_PLATFORMS[platforms[i]] + "用户", AccountManager.getAccount().getUser().getNickname());
            tokens[i] = AccountManager.getAccount().getToken();
        }
        // The icon entries use the same platforms as entries 0 and 2, so they must get back the
        // same tokens, compared as one joined string.
        assertEquals(tokens[0] + tokens[2], tokens[3] + tokens[4]); // found again
        waitForToast("同步完成"); // only the HOME login (from rl_user_name) reports its sync
        assertEquals(1, ShadowToast.shownToastCount());
        controller.pause().stop().destroy();
    }

    @Test
    public void failuresKeepTheScreenAndTheAgreementOpens() throws Exception {
        AuthLoginActivity login = Robolectric.buildActivity(AuthLoginActivity.class).setup().get();
        // With nextAnswer set to error, the wechat tap is expected to end in the retry toast.
        Platform.nextAnswer = "error";
        login.findViewById(R.id.login_wechat).performClick();
        waitForToast("授权未完成，请重试");
        XiaomiOAuthorize.nextFails = true;
        login.findViewById(R.id.login_xiaomi).performClick();
        assertEquals("小米授权异常，请重新授权", ShadowToast.getTextOfLatestToast());
        // Calls the private requestLogin by reflection to reach the server-failure path without
        // going through a platform first.
        callInstanceMethod(login, "requestLogin", ClassParameter.from(String.class, "1"), ClassParameter.from(String.class, ""));
        waitForToast("登录失败，请重试");
        assertFalse(login.isFinishing());
        assertNull(AccountManager.getAccount());

        login.findViewById(R.id.login_agreement).performClick();
        // Intents are compared through toUri(0), since Intent has no value equality; the URI
        // carries action, component and extras.
        assertEquals(BookCityWebActivity.createIntent(login, "用户协议", AppConfig.USER_AGREEMENT_URL).toUri(0),
                shadowOf(login).getNextStartedActivity().toUri(0));
    }
}
