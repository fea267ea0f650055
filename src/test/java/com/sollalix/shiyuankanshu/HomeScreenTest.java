/*
 * Robolectric tests of the home screen, each starting it with a launcher intent after storing an
 * account, or none, through AccountPrefs. launch tears down any earlier screen first, so a test
 * may launch several times; click performs a click and returns the started screen's short name
 * plus its extras, or the latest toast when nothing started. Some tests edit the test server's
 * static JSON state and static fields of app classes directly.
 */
package com.sollalix.shiyuankanshu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.*;

import android.app.*;
import android.content.*;
import android.widget.*;
import com.google.gson.*;
import com.sollalix.shiyuankanshu.db.BookReadRecord;
import com.sollalix.shiyuankanshu.event.*;
import com.sollalix.shiyuankanshu.model.Account;
import com.sollalix.shiyuankanshu.ui.home.ShiYuanHomeActivity;
import com.sollalix.shiyuankanshu.util.*;
import java.nio.file.Paths;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** The home screen's jobs, started as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends TestSupport {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The app's default preferences, the store AccountPrefs writes to, so tests can read the flags
     * the home screen sets.
     */
    private final SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(app);
    private ActivityController<ShiYuanHomeActivity> controller;
    private ShiYuanHomeActivity home;

    private ShiYuanHomeActivity launch(String token, String file) {
        // Only one home screen is alive at a time.
        destroy();
        AccountPrefs.getInstance(app).saveAccount(account(token));
        // The file_name extra stands for a file handed to the app; null means none.
        controller = Robolectric.buildActivity(ShiYuanHomeActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).putExtra("file_name", file)).setup();
        return home = controller.get();
    }

    private static Account account(String token) {
        // The token goes unquoted into lenient JSON, so it must be a bare word such as demo-token;
        // a null token stores no account.
        return token == null ? null : new Gson().fromJson("{token:" + token + ",user:{}}", Account.class);
    }

    @After
    public void destroy() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Cleared so that a second destroy, as when a test calls it before @After runs, does
        // nothing.
        controller = null;
    }

    /** The screen the click opened and its extras, else the latest toast. */
    private String click(int id) {
        home.findViewById(id).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // An Intent without extras prints as null, which is why expected values look like
        // TaskCenterActivitynull.
        return next == null ? ShadowToast.getTextOfLatestToast()
                : next.getComponent().getShortClassName().replaceAll(".*\\.", "") + next.getExtras();
    }

    @Test
    public void updateDialogNormalThenForced() throws Exception {
        waitFor(() -> MyApplication.getInstance().getUpdateMessage() != null);
        // Pass 0 uses the normal update button, which closes the dialog; pass 1 runs with
        // constraint set, and its forced button leaves the dialog open. Each pass adds one
        // download, so the count is 1, then 2.
        for (int forced = 0; forced < 2; forced++) {
            launch(null, null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(forced == 1 ? R.id.force_update_btn : R.id.update_btn).performClick();
            assertEquals(forced == 1, dialog.isShowing());
            assertEquals(forced + 1, shadowOf((DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
            launch(null, null);
            // A second launch must not show a new dialog.
            assertSame(dialog, ShadowDialog.getLatestDialog());
            // Clearing the preferences and setting constraint on the update message prepare the
            // forced pass.
            prefs.edit().clear().commit();
            setField(MyApplication.getInstance().getUpdateMessage(), "constraint", true);
        }
    }

    @Test
    public void startUpWorkAndOnlineNotice() throws Exception {
        JsonObject state = getStaticField(server.ApiServer.class, "state");
        JsonArray done = state.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("done");
        // Removing fl-open lets the test see the start-up work complete that task again.
        done.remove(new JsonPrimitive("fl-open"));
        // A non-empty serverError makes the server answer with this notice, which the home screen
        // must show in an alert.
        state.addProperty("serverError", "维护中");
        new BookReadRecord("b1", "", 0, 0).save();
        try {
            launch("demo-token", null);
            // Idling the main looper for three seconds runs delayed start-up work.
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && "维护中".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())
                    && state.getAsJsonObject("devices").has(AppUtils.getDeviceId(app)) && done.contains(new JsonPrimitive("fl-open"))
                    && "示例读者".equals(AccountManager.getAccount().getUser().getNickname()));
        } finally {
            // The error is cleared even when the wait fails, so other tests get normal answers.
            state.addProperty("serverError", "");
        }
        // The shelf's book b1 must end up as the push topic book:b1.
        assertEquals("[book:b1]", prefs.getStringSet("mipush_topics", null).toString());
    }

    @Test
    public void loggedOutAsksForLogin() {
        // The file name nonsupport cannot be opened, so a toast appears.
        launch(null, "nonsupport");
        assertEquals("很抱歉，暂不支持此格式的图书", ShadowToast.getTextOfLatestToast());
        for (int id : new int[] {R.id.tvGoWelfare, R.id.open_message, R.id.rl_user_name, R.id.btn_book_record_sync}) {
            // Signed out, each button opens the login screen; only the user-name row passes
            // extras, starting with KEY_SOURCE=HOME.
            assertTrue(click(id).startsWith("AuthLoginActivity" + (id == R.id.rl_user_name ? "Bundle[{KEY_SOURCE=HOME" : "null")));
        }
        // One of these clicks starts the login for a result with request code 100.
        assertEquals(100, shadowOf(home).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void loggedInTopBarAndMenu() {
        // Signed in with a file name, the launch at once forwards the file to another screen.
        assertEquals("a.txt", shadowOf(launch("demo-token", "a.txt")).getNextStartedActivity().getStringExtra("file_name"));
        assertEquals("TaskCenterActivitynull", click(R.id.tvGoWelfare));
        assertEquals("MyMessageActivitynull", click(R.id.open_message));
        assertTrue(!prefs.getBoolean("welfaredemo-token", true) && prefs.contains("key_enter_msg_time"));
        assertEquals("UserInfoActivityBundle[{token=demo-token}]", click(R.id.rl_user_name));
        // night runs 1, then 0: the first click turns night mode on and the second off, and each
        // opens the transparent screen with the new value.
        for (int night = 1; night >= 0; night--) {
            assertEquals("HomeTransparentActivityBundle[{onThemeChange=" + night + "}]", click(R.id.switch_theme));
            assertEquals(night == 1, prefs.getBoolean("customer_night_theme", false) && prefs.getBoolean("night_mode", false));
            assertEquals(night == 1 ? "日间模式" : "夜间模式", ((TextView) home.findViewById(R.id.tv_user_night_theme)).getText());
        }
        // With no card mounted the wifi transfer button refuses; with a mounted card at a missing
        // path it reports no free space; with a real directory it opens WifiActivity.
        ShadowEnvironment.setExternalStorageState("removed");
        assertEquals("无法使用，请检查SD卡是否挂载", click(R.id.change_phone_wifi));
        ShadowEnvironment.setExternalStorageState("mounted");
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/no-card"));
        assertEquals("SD卡剩余容量不足", click(R.id.change_phone_wifi));
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(System.getProperty("java.io.tmpdir")));
        assertEquals("WifiActivitynull", click(R.id.change_phone_wifi));
    }

    @Test
    public void shelfSyncsOpensBooksAndEdits() throws Exception {
        new BookReadRecord("b3", "花间小记", 0, 5).save();
        ListView list = (ListView) launch("demo-token", null).findViewById(R.id.shelf_list);
        assertEquals("花间小记", list.getItemAtPosition(0));
        click(R.id.btn_book_record_sync);
        // The sync brings in the server's records, after which the first shelf entry belongs to
        // book b2.
        waitFor(() -> "星海归途".equals(list.getItemAtPosition(0)));
        list.performItemClick(null, 0, 0);
        assertEquals("b2", shadowOf(home).getNextStartedActivity().getStringExtra("book_id"));
        // A long press shows the edit tip, and back hides it rather than leaving.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertTrue(home.findViewById(R.id.shelf_edit_tip).isShown());
        home.onBackPressed();
        assertFalse(home.findViewById(R.id.shelf_edit_tip).isShown());
    }

    @Test
    public void backExitsWithin2000msOrAsksWhileReadingAloud() throws Exception {
        // After 2100 ms the first press's window has passed, so the next press only warns again,
        // and an immediate third press finishes; two toasts in all.
        launch(null, null).onBackPressed();
        Thread.sleep(2100);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing() && ShadowToast.shownToastCount() == 2);
        // button runs -2 (BUTTON_NEGATIVE), then -1 (BUTTON_POSITIVE); only the positive answer
        // finishes the screen.
        for (int button = -2; button < 0; button++) {
            // speak marks TtsManager as playing at once, so back asks about reading aloud.
            TtsManager.speak(launch(null, null), "第一章");
            home.onBackPressed();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("即将退出听书，有声小说是否继续播放？", shadowOf(dialog).getMessage());
            dialog.getButton(button).performClick();
            waitFor(() -> !dialog.isShowing());
            assertEquals(button == Dialog.BUTTON_POSITIVE, home.isFinishing());
        }
        setStaticField(TtsManager.class, "tts", null); // a new engine, that reads the chapter out
        TtsManager.speak(launch(null, null), "第一章");
        // Status 0 is TextToSpeech.SUCCESS, so the engine speaks; afterwards two back presses
        // finish the screen without the question.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(0);
        ShadowLooper.idleMainLooper();
        home.onBackPressed();
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void busEventsResumeAndDestroy() throws Exception {
        // use_http_dns set to 1 must switch HttpDnsConfig on at launch, and the hot-words date
        // must be reset to 0 when the screen is destroyed.
        prefs.edit().putString("use_http_dns", "1").putLong("search_hot_words_date", 5).commit();
        launch(null, null);
        assertTrue(getStaticField(com.sollalix.shiyuankanshu.api.dns.HttpDnsConfig.class, "enabled"));
        // A login with an unknown token is refused with a toast; a valid one is stored and marks
        // the user as new.
        BusProvider.getDefault().post(new LoginEvent(account("bad"), null));
        waitFor(() -> "帐号无效或过期，请退出登录后重试".equals(ShadowToast.getTextOfLatestToast()));
        BusProvider.getDefault().post(new LoginEvent(account("demo-token"), null));
        waitFor(() -> prefs.getBoolean("is_new_user", false));
        assertEquals("demo-token", AccountManager.getAccount().getToken());
        // While the screen lives, ApkDownloadEvent shows a downloading toast; after destroy the
        // second post shows none, so the count stays at 2.
        BusProvider.getDefault().post(new ApkDownloadEvent());
        destroy();
        assertEquals(0, prefs.getLong("search_hot_words_date", -1));
        BusProvider.getDefault().post(new ApkDownloadEvent());
        assertEquals("正在下载", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
