package com.sollalix.shiyuankanshu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TabHost;

import com.sollalix.shiyuankanshu.ui.home.ShiYuanHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class ScratchLogin5Test extends TestSupport {
    @Test
    public void scratch() throws Exception {
        String html = new Scanner(new URL(System.getProperty("api.base.url") + "/page/category").openStream(), "UTF-8").useDelimiter("\\A").next();
        String href = html.substring(html.lastIndexOf("zssq://jump/%7B"), html.indexOf("\">听书"));
        System.out.println("SCRATCH " + href);
        Activity home = Robolectric.buildActivity(ShiYuanHomeActivity.class).setup().get();
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        ShadowLooper.idleMainLooper();
        WebView web = home.findViewById(R.id.web_view_book_city);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, href);
        System.out.println("SCRATCH started " + shadowOf(home).getNextStartedActivity());
    }
}
