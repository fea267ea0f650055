/*
 * Exercises the reader on an online book and on a local text file, then sharing and read-aloud.
 * open destroys any earlier reader, builds a new one for the intent and waits until the header
 * contains the expected text, so every later step starts from a loaded page. click walks the
 * reader_controls tree depth first and clicks each TextView whose text equals the label. openFile
 * writes a three-chapter UTF-8 file into the app files directory and opens it through the
 * ACTION_READ_TXT intent.
 */
package com.sollalix.shiyuankanshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollalix.shiyuankanshu.reader.ReaderActivity;
import com.sollalix.shiyuankanshu.util.TtsManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest extends TestSupport {
    private ActivityController<ReaderActivity> controller;
    private ReaderActivity reader;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private String text(int id) {
        return ((TextView) reader.findViewById(id)).getText().toString();
    }

    /**
     * Reusing the field means the older reader is always destroyed before the next one starts.
     */
    private void open(Intent intent, String header) throws Exception {
        if (controller != null) {
            close();
        }
        controller = Robolectric.buildActivity(ReaderActivity.class, intent).setup();
        reader = controller.get();
        waitFor(() -> text(R.id.reader_header).contains(header));
    }

    /**
     * Every matching TextView in the tree is clicked, not only the first; other leaves are
     * skipped.
     */
    private static void click(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            click(((ViewGroup) view).getChildAt(i), label);
        }
    }

    private void click(String label) {
        click(reader.findViewById(R.id.reader_controls), label);
    }

    private void openFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "书.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Three chapters of a title line and one body line each, so page turns can be followed
            // by the chapter title in the header.
            out.write("第一章 甲\n说书\n第二章 乙\n说\n第三章 丙\n说书".getBytes("UTF-8"));
        }
        open(new Intent("com.sollalix.zhuishushenqi.ACTION_READ_TXT").putExtra("file_name", file.getPath()), "第一章 甲  书");
    }

    @Test
    public void onlineBook() throws Exception {
        com.arcsoft.hpay100.b.c.b(RuntimeEnvironment.getApplication(), "reader_text_size", 40L);
        open(ReaderActivity.createIntent(RuntimeEnvironment.getApplication(), "b1"), "第一章 归乡  山河旧梦");
        assertTrue(reader.getSupportFragmentManager().findFragmentById(R.id.reader_menu) != null);
        ViewPager pager = (ViewPager) reader.findViewById(R.id.reader_pager);
        // The adapter holds one page more than the indicator counts; for example an adapter of 5
        // shows 1/4.
        int count = pager.getAdapter().getCount() - 1;
        assertEquals("1/" + count, text(R.id.reader_indicator));
        // Index count-1 is the last counted page, shown as count/count; the reopened reader below
        // must come back to it.
        pager.setCurrentItem(count - 1);
        click("滚屏");
        // The online book must refuse scroll mode with this toast.
        assertEquals(reader.getString(R.string.scroll_mode_unsupported), ShadowToast.getTextOfLatestToast());

        open(ReaderActivity.createIntent(reader, "b1"), "第一章");
        assertEquals(count + "/" + count, text(R.id.reader_indicator));
        ((ViewPager) reader.findViewById(R.id.reader_pager)).setCurrentItem(count);
        waitFor(() -> text(R.id.reader_header).startsWith("第二章 旧梦"));
        com.sollalix.shiyuankanshu.util.AccountManager.saveSourceType("b1", 9);
        // After source type 9 is saved for b1, posting SourceChangedEvent must make the reader
        // reload with the member source in its header.
        com.sollalix.shiyuankanshu.event.EventBus.getInstance().post(new com.sollalix.shiyuankanshu.event.SourceChangedEvent(1));
        waitFor(() -> text(R.id.reader_header).contains("会员源"));
    }

    @Test
    public void textFile() throws Exception {
        openFile();
        // A text file is shown in a single text view instead of the pager.
        assertEquals(View.GONE, reader.findViewById(R.id.reader_pager).getVisibility());
        assertTrue(text(R.id.reader_page_text).endsWith("说书"));
        View page = reader.findViewById(R.id.reader_page_text);
        // This first tap only shows the controls.
        page.performClick();
        assertEquals(View.VISIBLE, reader.findViewById(R.id.reader_controls).getVisibility());
        com.arcsoft.hpay100.b.c.b(reader, "flip_on_screen_click", true);
        page.performClick();
        waitFor(() -> text(R.id.reader_header).startsWith("第二章"));
        com.arcsoft.hpay100.b.c.b(reader, "volume_keys_flip", true);
        // onKeyDown is called directly with a null event, so the reader has to act on the key code
        // alone.
        reader.onKeyDown(android.view.KeyEvent.KEYCODE_VOLUME_DOWN, null);
        waitFor(() -> text(R.id.reader_header).startsWith("第三章"));

        click("繁體");
        // 繁體 converts the shown text, so the page now ends in 說書; pressing it again below converts
        // back.
        assertTrue(text(R.id.reader_page_text).endsWith("說書"));
        click("A+");
        // After A+ the page's text size must be 20, as getTextSize reports it in pixels.
        assertEquals(20, ((TextView) page).getTextSize(), 0);
        click("滚屏");
        assertEquals(View.VISIBLE, reader.findViewById(R.id.reader_scroll_text).getVisibility());
        assertTrue(text(R.id.reader_scroll_text).endsWith("說書"));
        // Turning conversion off and toggling 滚屏 twice must refresh the scroll text in simplified
        // form.
        click("繁體");
        click("滚屏");
        assertTrue(text(R.id.reader_scroll_text).endsWith("说书"));

        // A missing file is opened with an empty expected header, and the error toast must end
        // with its path.
        open(new Intent("com.sollalix.zhuishushenqi.ACTION_READ_TXT").putExtra("file_name", "/none.txt"), "");
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("/none.txt"));
    }

    @Test
    public void shareAndReadAloud() throws Exception {
        MyApplication.getInstance().setAccount(new com.google.gson.Gson().fromJson(
                "{\"token\":\"demo-token\"}", com.sollalix.shiyuankanshu.model.Account.class));
        // Waits until the application has its share data before opening the file.
        waitFor(() -> MyApplication.getInstance().getShareBean() != null);
        openFile();
        // Each entry is the next share answer and its expected outcome, split at the colon: error
        // and cancel must toast the text after the colon, and complete must make the test server
        // record the share for user u1.
        for (String answer : new String[] {"error:分享失败", "cancel:分享取消", "complete:"}) {
            cn.sharesdk.framework.Platform.nextAnswer = answer.split(":")[0];
            click("分享");
            click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "每日分享");
            waitFor(() -> answer.endsWith(":") ? server.ApiServer.user("u1").toString().contains("fl-share-shiyuan")
                    : answer.endsWith(String.valueOf(ShadowToast.getTextOfLatestToast())));
        }

        org.robolectric.util.ReflectionHelpers.setStaticField(TtsManager.class, "tts", null); // a new engine
        click("听书");
        // With the cached engine cleared, the last TextToSpeech instance is the one this tap
        // created.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Reporting init status 0, TextToSpeech.SUCCESS, must start speaking the current page,
        // which ends with 说书.
        tts.getOnInitListener().onInit(0);
        assertTrue(TtsManager.isPlaying() && tts.getLastSpokenText().endsWith("说书"));
        // A second 听书 tap must stop playback.
        click("听书");
        assertTrue(!TtsManager.isPlaying());
    }
}
