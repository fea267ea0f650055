package com.sollalix.shiyuankanshu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.google.gson.Gson;
import com.sollalix.shiyuankanshu.model.Account;
import com.sollalix.shiyuankanshu.ui.*;
import com.sollalix.shiyuankanshu.ui.home.ShiYuanHomeActivity;
import com.sollalix.shiyuankanshu.ui.user.*;
import com.sollalix.shiyuankanshu.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

/** The book-city tab, its page commands, the web page screen. */
@RunWith(RobolectricTestRunner.class)
public class BookCityTest extends TestSupport {
    private ActivityController<ShiYuanHomeActivity> controller;
    private Activity home;
    private WebView web;

    @Before
    public void open() {
        // setup runs the activity through create, start and resume and makes it visible, so the
        // tabs exist before the switch.
        controller = Robolectric.buildActivity(ShiYuanHomeActivity.class).setup();
        home = controller.get();
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // Running pending main-thread work lets the tab switch finish before the WebView is looked
        // up.
        ShadowLooper.idleMainLooper();
        web = home.findViewById(R.id.web_view_book_city);
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private Intent go(String command) {
        // The return value is ignored; only the started activity is checked, and it is null when
        // the command starts none.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "zssq://" + command);
        return shadowOf(home).getNextStartedActivity();
    }

    private Intent page(String type) {
        return go("jump/{jumpType:'native',pageType:'" + type + "',id:'b1'}");
    }

    private static Intent started(String screen, Intent intent) {
        // Only the end of the class name is compared, so the screen's package does not matter.
        assertTrue(intent.getComponent().getClassName().endsWith("." + screen));
        return intent;
    }

    private static boolean back(WebView view) {
        // View has no public getter for its key listener, so it is read from the view's private
        // listener fields; only a key-down event is sent.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(view, "mListenerInfo"), "mOnKeyListener");
        return keys.onKey(view, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static void checkPageView(Activity activity, WebView view) {
        // Starting a page load must show the loading view, and with no history the back key must
        // not be consumed.
        shadowOf(view).getWebViewClient().onPageStarted(view, "", null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_book_city_loading).getVisibility());
        assertNotNull(shadowOf(view).getJavascriptInterface("ZssqAndroidApi"));
        assertFalse(back(view));
    }

    @Test
    public void channelsPageClientsAndDownload() {
        home.findViewById(R.id.book_city_tab_rank).performClick();
        // The rank URL carries a numeric timestamp t and the android client id.
        assertTrue(shadowOf(web).getLastLoadedUrl().matches(".*/page/rank\\?t=\\d+&clientId=android"));
        checkPageView(home, web);
        // Once the view can go back, the back key must be consumed and call goBack exactly once.
        shadowOf(web).setCanGoBack(true);
        assertTrue(back(web));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // A download started by the page must be queued with the system DownloadManager.
        shadowOf(web).getDownloadListener().onDownloadStart("http://x/a", "", "", "", 1);
        assertEquals(1, shadowOf((DownloadManager) home.getSystemService(Activity.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void nativePagesUserInfoAndBookDetail() throws Exception {
        // With no account stored, each of these jumps opens the login screen instead of its page.
        for (String type : new String[] {"baseRecharge", "monthlyPay", "personalCenter", "tasks", "login"}) {
            started("AuthLoginActivity", page(type));
        }
        assertEquals("请登录后再发布", ShadowToast.getTextOfLatestToast());
        // A lenient Gson parse builds an account with token demo-token and nickname Ann, the
        // values the later checks expect.
        AccountPrefs.getInstance(home).saveAccount(new Gson().fromJson("{token:'demo-token',user:{nickname:'Ann',avatar:'a'}}", Account.class));
        // Signed in, the recharge jump opens ChargeDialog and the monthly jump
        // MonthlyPackageDialog, not a new screen.
        page("baseRecharge");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChargeDialog);
        page("monthlyPay");
        assertTrue(ShadowDialog.getLatestDialog() instanceof MonthlyPackageDialog);
        // The page's user-info request is answered by loading a javascript: URL that calls the
        // named callback with the account's nick and token.
        go("getUserInfo?callback=onUser");
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:onUser({nick:\"Ann\",token:\"demo-token\""));
        // The bookDetail jump's intent builds the book info screen directly; its first text view
        // fills in once the book loads.
        Activity info = Robolectric.buildActivity(BookInfoActivity.class, page("bookDetail")).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> ((TextView) layout.getChildAt(0)).getText().toString().startsWith("山河旧梦\n林远"));
        // The second child starts the reader with book b1.
        layout.getChildAt(1).performClick();
        assertEquals("b1", started("ReaderActivity", shadowOf(info).getNextStartedActivity()).getStringExtra("book_id"));
        assertEquals("demo-token", started("UserInfoActivity", page("personalCenter")).getStringExtra("token"));
        started("AudiobookCategoryActivity", page("listenBook"));
        assertTrue(started("TaskCenterActivity", page("tasks")).getBooleanExtra("bindSuccess", false));
        // The personalinfo jump forwards its mobile value as the phoneNumber extra.
        Intent bind = go("jump/{jumpType:'native',pageType:'personalinfo',mobile:'138'}");
        assertEquals("138", started("ModifyUserInfoActivity", bind).getStringExtra("phoneNumber"));

        // The login command's intent builds the login screen; signing in with the login_wechat
        // button must call onLogin in the page with the stored token and an avatar that is not
        // null.
        Activity login = Robolectric.buildActivity(AuthLoginActivity.class, go("login?callback=onLogin")).setup().get();
        login.findViewById(R.id.login_wechat).performClick();
        waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:onLogin({nick:\"WeiXin用户\"")
                && shadowOf(web).getLastLoadedUrl().contains(AccountManager.getAccount().getToken())
                && !shadowOf(web).getLastLoadedUrl().contains("avatar:\"null\""));
    }

    @Test
    public void h5WebScreenAndShare() throws Exception {
        // A webview jump opens the web page screen with the link in extra_url, after whose own
        // query a timestamp, the platform and the client id are appended.
        Intent intent = go("jump/{jumpType:'webview',title:'Ad',link:'http://x?b=1'}");
        String url = intent.getStringExtra("extra_url");
        assertTrue(url.matches("http://x\\?b=1&t=\\d+&platform=android&clientId=android"));
        Activity screen = Robolectric.buildActivity(BookCityWebActivity.class, intent).setup().get();
        assertEquals("Ad", screen.getTitle());
        WebView view = screen.findViewById(R.id.web_view_book_city);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        checkPageView(screen, view);
        // The share command goes through the home WebView's client; picking the first item in its
        // chooser must end in a success toast.
        go("share/{}");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
