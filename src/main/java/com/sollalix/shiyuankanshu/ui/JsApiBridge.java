package com.sollalix.shiyuankanshu.ui;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Object the web pages reach as window.ZssqAndroidApi. The pages send their commands as URLs
 * (see BookCityFragment.handleUrl), so it exposes no method and keeps no argument.
 */
public class JsApiBridge {

    public JsApiBridge(Activity activity, WebView webView) {
    }
}
