package com.sollalix.shiyuankanshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sollalix.shiyuankanshu.event.BusProvider;
import com.sollalix.shiyuankanshu.event.FontDownloadEvent;
import com.sollalix.shiyuankanshu.model.Account;
import com.sollalix.shiyuankanshu.reader.FontSetingActivity;
import com.sollalix.shiyuankanshu.reader.ReaderActivity;
import com.sollalix.shiyuankanshu.reader.ReaderMixActivity;
import com.sollalix.shiyuankanshu.reader.ReaderOptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Issue 10: the source screen, the reader options and the fonts. */
@RunWith(RobolectricTestRunner.class)
public class ReaderScreensTest extends TestSupport {
    private Activity activity;

    private Object pref(String key) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(activity).getAll().get(key);
    }

    private ListView mix(String book) throws Exception {
        activity = Robolectric.buildActivity(ReaderMixActivity.class, new Intent().putExtra("book_id", book)).setup().get();
        ListView list = activity.findViewById(R.id.mix_list);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void sourceRowsSetTheHostsType() throws Exception {
        mix("b1").performItemClick(null, 3, 0);
        assertEquals(10L, pref("source_type_b1"));
        assertEquals("b1@a.reader.example", pref("toc_id_b1"));
        assertTrue(activity.isFinishing());
        com.arcsoft.hpay100.b.c.b(activity, "source_type_b1", 7L);
        mix("b1").performItemClick(null, 3, 0);
        assertEquals(7L, pref("source_type_b1"));
        assertTrue(activity.isFinishing());
        mix("b1").performItemClick(null, 2, 0);
        assertEquals(9L, pref("source_type_b1"));
    }

    @Test
    public void mixAndVipRows() throws Exception {
        mix("b3").getAdapter().getView(0, null, null).performClick();
        assertEquals("此源无效请切换到其他源", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
        mix("b1").getAdapter().getView(0, null, null).performClick();
        assertEquals(5L, pref("source_type_b1"));
        assertEquals("MIX_TOC_ID", pref("toc_id_b1"));
        assertTrue(activity.isFinishing());
        mix("b1").getAdapter().getView(1, null, null).performClick();
        assertEquals(9L, pref("source_type_b1"));
        assertEquals("b1@vip.reader.example", pref("toc_id_b1"));
    }

    private String tap(String text) {
        TextView tip = activity.findViewById(R.id.mix_monthly_tip);
        if (text != null) {
            tip.setText(text);
        }
        tip.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null ? next.getComponent().getShortClassName() : ShadowDialog.getLatestDialog() != null ? "dialog" : null;
    }

    @Test
    public void monthlyTip() throws Exception {
        mix("b1");
        assertEquals(".ui.user.AuthLoginActivity", tap(null));
        assertEquals(".ui.user.AuthLoginActivity", tap(""));
        MyApplication.getInstance().setAccount(new Gson().fromJson("{token:'demo-token'}", Account.class));
        mix("b1");
        assertEquals(null, tap(null));
        assertEquals("dialog", tap(""));
        ShadowDialog.reset();
        assertEquals("dialog", tap("成为包月用户，免费阅读本书>"));
    }

    @Test
    public void optionsAndTheReader() throws Exception {
        activity = Robolectric.buildActivity(ReaderOptionActivity.class).setup().get();
        ImageView flip = activity.findViewById(R.id.option_click_flip);
        assertEquals(R.drawable.switch_off, shadowOf(flip.getDrawable()).getCreatedFromResId());
        flip.performClick();
        assertEquals(R.drawable.switch_on, shadowOf(flip.getDrawable()).getCreatedFromResId());
        assertEquals(true, pref("flip_on_screen_click"));
        activity.findViewById(R.id.option_volume_keys).performClick();
        assertEquals(true, pref("volume_keys_flip"));
        for (int i : new int[] {0, 2}) {
            assertEquals(null, pref("reader_screen_off_time"));
            activity.findViewById(R.id.option_screen_off).performClick();
            ((android.view.ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(i).performClick();
        }
        assertEquals(600000L, pref("reader_screen_off_time"));
        assertEquals("10分钟", ((TextView) activity.findViewById(R.id.option_screen_off_text)).getText());
        ActivityController<ReaderActivity> reader = Robolectric.buildActivity(ReaderActivity.class, new Intent().putExtra("book_id", "b1")).setup();
        activity = reader.get();
        assertTrue((activity.getWindow().getAttributes().flags & 128) != 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(0, activity.getWindow().getAttributes().flags & 128);
        activity.findViewById(R.id.reader_fonts).performClick();
        assertEquals(".reader.FontSetingActivity", shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName());
        reader.pause().stop().destroy();
    }

    @Test
    public void fontDownload() throws Exception {
        ActivityController<FontSetingActivity> fonts = Robolectric.buildActivity(FontSetingActivity.class).setup();
        ListView list = (ListView) ((android.view.ViewGroup) fonts.get().findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> list.getCount() == 2);
        list.performItemClick(null, 0, 0);
        waitFor(() -> list.getItemAtPosition(0).toString().equals("Android Clock  已下载"));
        assertEquals(4608, new File(fonts.get().getFilesDir(), "AndroidClock.ttf").length());
        BusProvider.getInstance().post(new FontDownloadEvent(5));
        fonts.pause().stop().destroy();
    }
}
