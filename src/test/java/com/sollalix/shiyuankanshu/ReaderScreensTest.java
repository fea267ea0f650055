package com.sollalix.shiyuankanshu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.*;

import com.google.gson.Gson;
import com.sollalix.shiyuankanshu.model.Account;
import com.sollalix.shiyuankanshu.reader.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;

/** Issue 10: the source screen, the reader options and the fonts. */
@RunWith(RobolectricTestRunner.class)
public class ReaderScreensTest extends TestSupport {
    private Activity activity;

    private Object pref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(activity).getAll().get(key);
    }

    private ListView mix(String book) throws Exception {
        activity = Robolectric.buildActivity(ReaderMixActivity.class, new Intent().putExtra("book_id", book)).setup().get();
        ListView list = activity.findViewById(R.id.mix_list);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private void check(long type, String toc) {
        assertEquals(type, pref("source_type_b1"));
        assertEquals(toc, pref("toc_id_b1"));
        assertTrue(activity.isFinishing());
    }

    private Object tap(String text) {
        TextView tip = activity.findViewById(R.id.mix_monthly_tip);
        tip.setText(text);
        tip.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null ? next.getComponent() : ShadowDialog.getLatestDialog();
    }

    @Test
    public void sourceScreen() throws Exception {
        mix("b1").performItemClick(null, 3, 0);
        check(10, "b1@a.reader.example");
        com.arcsoft.hpay100.b.c.b(activity, "source_type_b1", 7L);
        mix("b1").performItemClick(null, 3, 0);
        check(7, "b1@a.reader.example");
        mix("b1").performItemClick(null, 2, 0);
        check(9, "b1@vip.reader.example");
        mix("b1").getAdapter().getView(0, null, null).performClick();
        check(5, "MIX_TOC_ID");
        mix("b1").getAdapter().getView(1, null, null).performClick();
        check(9, "b1@vip.reader.example");
        mix("b3").getAdapter().getView(0, null, null).performClick();
        assertEquals("此源无效请切换到其他源", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(tap("成为包月用户，免费阅读本书>").toString().contains("AuthLogin"));
        assertTrue(tap("").toString().contains("AuthLogin"));
        MyApplication.getInstance().setAccount(new Gson().fromJson("{token:'demo-token'}", Account.class));
        assertNull(tap("包月"));
        assertTrue(tap("") instanceof com.sollalix.shiyuankanshu.util.MonthlyPackageDialog);
    }

    @Test
    public void optionsAndTheReader() throws Exception {
        activity = Robolectric.buildActivity(ReaderOptionActivity.class).setup().get();
        for (int id : new int[] {R.id.option_click_flip, R.id.option_volume_keys}) {
            ImageView view = activity.findViewById(id);
            assertEquals(R.drawable.switch_off, shadowOf(view.getDrawable()).getCreatedFromResId());
            view.performClick();
            assertEquals(R.drawable.switch_on, shadowOf(view.getDrawable()).getCreatedFromResId());
        }
        assertEquals(true, pref("flip_on_screen_click"));
        assertEquals(true, pref("volume_keys_flip"));
        TextView time = activity.findViewById(R.id.option_screen_off_text);
        for (int i : new int[] {0, 2}) {
            assertNull(pref("reader_screen_off_time"));
            time.performClick();
            ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(i).performClick();
        }
        assertEquals(600000L, pref("reader_screen_off_time"));
        assertEquals("10分钟", time.getText());
        ActivityController<ReaderActivity> reader = Robolectric.buildActivity(ReaderActivity.class).setup();
        activity = reader.get();
        assertEquals(128, activity.getWindow().getAttributes().flags & 128);
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(0, activity.getWindow().getAttributes().flags & 128);
        activity.findViewById(R.id.reader_fonts).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().toString().contains("FontSeting"));
        reader.pause().stop().destroy();
    }

    @Test
    public void fontDownload() throws Exception {
        ActivityController<FontSetingActivity> fonts = Robolectric.buildActivity(FontSetingActivity.class).setup();
        ListView list = (ListView) ((ViewGroup) fonts.get().findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> list.getCount() == 2);
        list.performItemClick(null, 0, 0);
        waitFor(() -> list.getItemAtPosition(0).toString().equals("Android Clock  已下载"));
        assertTrue(fonts.get().getFileStreamPath("AndroidClock.ttf").length() > 4000);
        fonts.pause().stop().destroy();
    }
}
