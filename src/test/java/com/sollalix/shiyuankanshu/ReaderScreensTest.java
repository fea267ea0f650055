/*
 * Checks the source picker, the reader option screen and the font list. mix builds the picker for
 * a book and waits for its adapter; click taps a row and compares one string made of the saved
 * source type, the saved table-of-contents id and whether the picker finished. pref reads the
 * default shared preferences and turns a missing key into the text null, which lets tests assert
 * unset values. The options test also checks that a screen-off time chosen there keeps a reader's
 * screen on only until it runs out.
 */
package com.sollalix.shiyuankanshu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.*;

import com.google.gson.Gson;
import com.sollalix.shiyuankanshu.model.Account;
import com.sollalix.shiyuankanshu.reader.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** The source screen, the reader options and the fonts. */
@RunWith(RobolectricTestRunner.class)
public class ReaderScreensTest extends TestSupport {
    private Activity activity;

    /**
     * String concatenation turns a missing key into "null", so absent and stored values are
     * compared in the same way.
     */
    private String pref(String key) {
        return "" + android.preference.PreferenceManager.getDefaultSharedPreferences(activity).getAll().get(key);
    }

    private ListView mix(String book) throws Exception {
        activity = Robolectric.buildActivity(ReaderMixActivity.class, new Intent().putExtra("book_id", book)).setup().get();
        ListView list = activity.findViewById(R.id.mix_list);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private void click(ListView list, int row, String saved) {
        // Rows 0 and 1 are clicked on a view built by the adapter; later rows go through the
        // list's item-click path.
        if (row < 2) {
            list.getAdapter().getView(row, null, list).performClick();
        } else {
            list.performItemClick(null, row, 0);
        }
        assertEquals(saved, pref("source_type_b1") + pref("toc_id_b1") + activity.isFinishing());
    }

    private String tap(String text) {
        TextView tip = activity.findViewById(R.id.mix_monthly_tip);
        tip.setText(text);
        tip.performClick();
        // Joins the started intent and the latest dialog into one string, either part printing as
        // null.
        return "" + shadowOf(activity).getNextStartedActivity() + ShadowDialog.getLatestDialog();
    }

    @Test
    public void sourceScreen() throws Exception {
        ListView list = mix("b1");
        click(list, 3, "10b1@a.reader.exampletrue");
        click(list, 1, "9b1@vip.reader.exampletrue");
        click(list, 0, "5MIX_TOC_IDtrue");
        click(list, 2, "9b1@vip.reader.exampletrue");
        com.arcsoft.hpay100.b.c.b(activity, "source_type_b1", 7L);
        // On the reopened picker, rows 2 and 1 must save type 7 with the vip toc id.
        list = mix("b1");
        click(list, 2, "7b1@vip.reader.exampletrue");
        click(list, 1, "7b1@vip.reader.exampletrue");
        // For b3, row 0 must leave b1's values alone, keep the picker open and show the
        // invalid-source toast.
        click(mix("b3"), 0, "7b1@vip.reader.examplefalse");
        assertEquals("此源无效请切换到其他源", ShadowToast.getTextOfLatestToast());
        // Without an account the tip leads to login; with one, plain 包月 starts nothing and only
        // the full prompt opens the monthly dialog.
        assertTrue(tap("").contains("AuthLogin"));
        MyApplication.getInstance().setAccount(new Gson().fromJson("{token:'demo-token'}", Account.class));
        assertEquals("nullnull", tap("包月"));
        assertTrue(tap("成为包月用户，免费阅读本书>").contains("MonthlyPackageDialog"));
    }

    @Test
    public void optionsAndTheReader() throws Exception {
        activity = Robolectric.buildActivity(ReaderOptionActivity.class).setup().get();
        ImageView flip = activity.findViewById(R.id.option_click_flip);
        flip.performClick();
        activity.findViewById(R.id.option_volume_keys).performClick();
        // The flip switch image must now be built from switch_on.
        assertEquals(R.drawable.switch_on, shadowOf(flip.getDrawable()).getCreatedFromResId());
        assertEquals("truetrue", pref("flip_on_screen_click") + pref("volume_keys_flip"));
        TextView time = activity.findViewById(R.id.option_screen_off_text);
        // Each pass first confirms the time is still unset, then picks child 0 and then child 2;
        // child 0 must leave it unset, while child 2 stores 600000 ms, shown as 10分钟.
        for (int i : new int[] {0, 2}) {
            assertEquals("null", pref("reader_screen_off_time"));
            time.performClick();
            ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(i).performClick();
        }
        assertEquals("60000010分钟", pref("reader_screen_off_time") + time.getText());
        var reader = Robolectric.buildActivity(ReaderActivity.class).setup();
        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON; the reader must set it on start
        // and clear it once the ten minutes chosen above have passed.
        assertEquals(128, reader.get().getWindow().getAttributes().flags & 128);
        shadowOf(activity.getMainLooper()).idleFor(java.time.Duration.ofMinutes(10));
        assertEquals(0, reader.get().getWindow().getAttributes().flags & 128);
        reader.pause().stop().destroy();
    }

    @Test
    public void fontDownload() throws Exception {
        var fonts = Robolectric.buildActivity(FontSetingActivity.class).setup();
        ListView list = (ListView) ((ViewGroup) fonts.get().findViewById(android.R.id.content)).getChildAt(0);
        // The list is the content view's first child and counts as loaded once it holds two fonts.
        waitFor(() -> list.getCount() == 2);
        list.performItemClick(null, 0, 0);
        waitFor(() -> list.getItemAtPosition(0).toString().endsWith("已下载"));
        // The font must land in the app files directory with more than 4000 bytes, so an empty
        // file does not pass.
        assertTrue(fonts.get().getFileStreamPath("AndroidClock.ttf").length() > 4000);
        fonts.pause().stop().destroy();
    }
}
