package com.sollalix.shiyuankanshu.reader;

import android.content.Context;
import android.view.View;

/**
 * An ad shown in the reader menu.
 */
class Advert {
    void onAdClick(View view) {
        // TODO: report the click on the ad (reader menu ads)
    }

    void recordDownload(Context context) {
        // TODO: record that the ad's app is downloaded (reader menu ads)
    }
}
