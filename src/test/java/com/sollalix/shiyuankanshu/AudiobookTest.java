/*
 * Robolectric tests of the audiobook category screen. Each test builds the screen from its own
 * intent, takes the list out of the content view, and waits for the category request to finish.
 * One checks the fourth loaded tag; the other points the API base URL at a local port with no
 * server and checks that the list stays empty.
 */
package com.sollalix.shiyuankanshu;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.ListView;

import com.sollalix.shiyuankanshu.ui.AudiobookCategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** The audiobook category screen lists the Ximalaya tags. */
@RunWith(RobolectricTestRunner.class)
public class AudiobookTest extends TestSupport {

    private static ListView open() {
        ViewGroup content = (ViewGroup) Robolectric.buildActivity(AudiobookCategoryActivity.class, AudiobookCategoryActivity
                .createIntent(RuntimeEnvironment.getApplication())).setup().get().findViewById(android.R.id.content);
        // The list is the first child of the screen's first content child, so changing that layout
        // breaks both tests.
        return (ListView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void listsTheAudiobookTags() throws Exception {
        ListView list = open();
        // Loading is asynchronous, so the test polls until all four tags are in.
        waitFor(() -> list.getCount() == 4);
        assertEquals("悬疑", list.getItemAtPosition(3));
    }

    @Test
    public void keepsTheListWhenTheServerIsDown() throws Exception {
        String url = System.getProperty("api.base.url");
        System.setProperty("api.base.url", "http://127.0.0.1:1");
        try {
            ListView list = open();
            // A log line under the tag CommonRequest is the sign that the request has ended;
            // idling the main looper then runs any posted UI work before the count is checked.
            waitFor(() -> !ShadowLog.getLogsForTag("CommonRequest").isEmpty());
            ShadowLooper.idleMainLooper();
            assertEquals(0, list.getCount());
        } finally {
            // The old base URL is put back even when an assertion fails, so later tests reach the
            // test server.
            System.setProperty("api.base.url", url);
        }
    }
}
