/*
 * Opens the reader for book b1, shows its menu and checks where each entry leads. open sets
 * Advert.nextLink before building the activity, so each test picks the ad's link, and waits until
 * the menu list has a fifth row. click takes a view or an id, idles the main looper and describes
 * the next started activity as its short class name and book id, or null. answer presses a button
 * of the latest alert dialog, where -1 and -2 are the DialogInterface positive and negative
 * buttons. The controller is destroyed after every test.
 */
package com.sollalix.shiyuankanshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollalix.shiyuankanshu.reader.Advert;
import com.sollalix.shiyuankanshu.reader.ReaderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The reader's menu for book b1 (rows: 3 sources, a ranked and a recommended book). */
@RunWith(RobolectricTestRunner.class)
public class ReaderMenuTest extends TestSupport {
    private ActivityController<ReaderActivity> controller;
    private ReaderActivity activity;

    private void open(String adLink) throws Exception {
        Advert.nextLink = adLink;
        controller = Robolectric.buildActivity(ReaderActivity.class, new Intent().putExtra("book_id", "b1")).setup();
        activity = controller.get();
        click(R.id.reader_menu_show);
        // Rows load asynchronously; once row 4 exists, all five rows named in the class comment
        // are present.
        waitFor(() -> row(4) != null);
    }

    private View row(int index) {
        return ((ViewGroup) activity.findViewById(R.id.reader_menu_lists)).getChildAt(index);
    }

    private String click(Object view) {
        (view instanceof View ? (View) view : activity.findViewById((Integer) view)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName() + " " + next.getStringExtra("book_id");
    }

    private void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void menuEntriesOpenTheirScreens() throws Exception {
        open("shiyuan://book/b3");
        assertEquals("拾元小游戏", ((TextView) activity.findViewById(R.id.reader_menu_ad)).getText());
        assertEquals(".ui.BookInfoActivity b3", click(R.id.reader_menu_ad_alt));
        click(R.id.reader_menu_toggle);
        // 0 is View.VISIBLE, so the toggle must show the reader controls.
        assertEquals(0, activity.findViewById(R.id.reader_controls).getVisibility());
        assertEquals(".ui.user.EditShortCommentActivity b1", click(R.id.reader_menu_comment));
        assertEquals(".ui.post.BookPostTabActivity b1", click(R.id.reader_menu_topic));
        // 8 is View.GONE: opening the topics screen must hide its badge.
        assertEquals(8, activity.findViewById(R.id.reader_menu_topic_badge).getVisibility());
        assertEquals(".reader.ReaderOptionActivity null", click(R.id.reader_menu_more));
        assertEquals(".ui.BookInfoActivity b3", click(row(3)));
        assertEquals(".ui.BookInfoActivity b3", click(row(4)));
        // Clicking the view three levels above the ad must hide the menu, so row 0 is no longer
        // shown.
        click(activity.findViewById(R.id.reader_menu_ad).getParent().getParent().getParent());
        assertFalse(row(0).isShown());
    }

    @Test
    public void adsAskBeforeDownloading() throws Exception {
        open("shiyuan://post/1");
        // With a post link, the alternate ad button opens no screen and raises no dialog.
        assertNull(click(R.id.reader_menu_ad_alt));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        int clicks = Advert.clicks;
        click(R.id.reader_menu_ad_download);
        answer(-2);
        // Declining leaves the click count unchanged; confirming below must add exactly one.
        assertEquals(clicks, Advert.clicks);
        click(R.id.reader_menu_ad_download);
        answer(-1);
        assertEquals(clicks + 1, Advert.clicks);
        // The first reader is destroyed here; the reopened one, with no link, must queue exactly
        // one DownloadManager request once the ad is tapped and confirmed.
        close();
        open(null);
        click(R.id.reader_menu_ad);
        answer(-1);
        assertEquals(1, shadowOf(activity.getSystemService(DownloadManager.class)).getRequestCount());
    }

    @Test
    public void sourcesChangeAfterConfirm() throws Exception {
        open(null);
        assertEquals(".reader.ReaderMixActivity b1", click(R.id.reader_menu_source));
        click(row(0));
        // Declining must keep the source; only the confirmed second try changes the header to the
        // member source.
        answer(-2);
        assertEquals(0, com.arcsoft.hpay100.b.c.a(activity, "source_type_b1", 0L));
        click(row(0));
        answer(-1);
        waitFor(() -> ((TextView) activity.findViewById(R.id.reader_header)).getText().toString().contains("会员源"));
    }
}
