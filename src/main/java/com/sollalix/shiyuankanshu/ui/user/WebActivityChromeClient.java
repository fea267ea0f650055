package com.sollalix.shiyuankanshu.ui.user;

import android.webkit.WebChromeClient;

/** Gives the web screen's pages the framework's JavaScript dialogs; the activity is not kept. */
final class WebActivityChromeClient extends WebChromeClient {

    WebActivityChromeClient(BookCityWebActivity activity) {
    }
}
