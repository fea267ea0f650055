/*
 * Launches the home activity the way the launcher would and checks its tab host: three tabs,
 * starting on the first, with each tab changing the shared top bar's title, icon and action
 * button. launch resolves the launcher intent through the package manager before building the
 * activity, so a manifest that sends the launcher elsewhere fails here too. A tab switch is
 * followed by idling the main looper before the bar is read. The second test saves an account
 * before launch, so the same action button leads to the profile editor instead of the login
 * screen.
 */
package com.sollalix.shiyuankanshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sollalix.shiyuankanshu.model.Account;
import com.sollalix.shiyuankanshu.ui.home.ShiYuanHomeActivity;
import com.sollalix.shiyuankanshu.ui.search.NewSearchActivity;
import com.sollalix.shiyuankanshu.ui.user.AuthLoginActivity;
import com.sollalix.shiyuankanshu.ui.user.ModifyUserInfoActivity;
import com.sollalix.shiyuankanshu.util.AccountPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home screen starts from the launcher with its three tabs and their top bars. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest extends TestSupport {

    /**
     * Resolving the intent first proves the manifest makes this activity the launcher entry; setup
     * then takes it through create, start, resume and visible.
     */
    private ActivityController<ShiYuanHomeActivity> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name;
        assertEquals(ShiYuanHomeActivity.class.getName(), name);
        return Robolectric.buildActivity(ShiYuanHomeActivity.class, intent).setup();
    }

    /**
     * Casts the found view, so an id that is not a TextView fails with ClassCastException.
     */
    private static String text(ShiYuanHomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startsOnTheShelfAndEachTabSetsItsTopBar() {
        ActivityController<ShiYuanHomeActivity> controller = launch();
        ShiYuanHomeActivity activity = controller.get();
        TabHost tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
        assertEquals(3, tabHost.getTabWidget().getTabCount());
        assertEquals(0, tabHost.getCurrentTab());
        assertEquals("书架", text(activity, R.id.top_bar_title));

        tabHost.setCurrentTab(1);
        // Idling runs whatever the tab change posted to the main thread before the title is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("书城", text(activity, R.id.top_bar_title));
        View icon = activity.findViewById(R.id.top_bar_icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        assertEquals(NewSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        WebView webView = (WebView) activity.findViewById(R.id.web_view_book_city);
        String url = shadowOf(webView).getLastLoadedUrl();
        // The configured URL becomes a regex by escaping its question mark and letting each %d
        // match one or more digits, and the client id parameter must follow; for example a
        // template x?p=%d becomes x\?p=\d+.
        assertTrue(url, url.matches(AppConfig.BOOK_CITY_MALE_URL.replace("?", "\\?").replace("%d", "\\d+")
                + "&clientId=" + AppConfig.CLIENT_ID));

        tabHost.setCurrentTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("用户中心", text(activity, R.id.top_bar_title));
        assertEquals("个人信息", text(activity, R.id.top_bar_action));
        assertNotNull(activity.findViewById(R.id.mine_user_login));
        activity.findViewById(R.id.top_bar_action).performClick();
        assertEquals(AuthLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // selectShelfTab is called directly, not through the tab host, and must still put the
        // shelf title back.
        activity.selectShelfTab(0);
        assertEquals("书架", text(activity, R.id.top_bar_title));
        controller.pause().stop().destroy();
    }

    @Test
    public void personalInfoOpensTheProfileEditorWhenLoggedIn() {
        // The JSON gives an account with a token and an empty user; saving it before launch is
        // what turns the action button into a link to the editor.
        AccountPrefs.getInstance(RuntimeEnvironment.getApplication()).saveAccount(
                new Gson().fromJson("{\"token\":\"demo-token\",\"user\":{}}", Account.class));
        ActivityController<ShiYuanHomeActivity> controller = launch();
        ShiYuanHomeActivity activity = controller.get();
        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        activity.findViewById(R.id.top_bar_action).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModifyUserInfoActivity.class.getName(), next.getComponent().getClassName());
        // The extra must be present with 0, since the -1 default would only come back if it were
        // absent.
        assertEquals(0L, next.getLongExtra("nickname_updated_time", -1));
        controller.pause().stop().destroy();
    }
}
