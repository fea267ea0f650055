// Stand-in for the ad SDK's ad (ads are not rebuilt): serves one app ad, or one with nextLink as its
// link when a test sets it, and counts clicks and downloads.
package com.sollalix.shiyuankanshu.reader;

import android.content.Context;
import android.view.View;

public class Advert {
    public static String nextLink;
    public static int clicks;
    public static int downloads;
    final String title = "拾元小游戏";
    final String link = nextLink;
    final String url = System.getProperty("api.base.url") + "/apk/game.apk";
    final String iconUrl = url + ".png";

    void onAdClick(View view) {
        clicks++;
    }

    void recordDownload(Context context) {
        downloads++;
    }
}
