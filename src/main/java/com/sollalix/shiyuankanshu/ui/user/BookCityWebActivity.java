/*
 * Shows one web page in its own screen. createIntent packs a title and URL as extras, and onCreate
 * reads them back, sets the action bar title, configures the WebView with JavaScript, DOM storage,
 * chrome and view clients, a key listener and the ZssqAndroidApi bridge, then loads the URL.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sollalix.shiyuankanshu.R;
import com.sollalix.shiyuankanshu.ui.BaseActivity;
import com.sollalix.shiyuankanshu.ui.JsApiBridge;

@NBSInstrumented
public class BookCityWebActivity extends BaseActivity
        implements View.OnClickListener {
    final static String TAG = BookCityWebActivity.class.getSimpleName();
    WebView webView;
    View loadingView;

    /**
     * The extra keys here must match the ones onCreate reads; BookCityFragment opens webview jumps
     * through this.
     */
    public static Intent createIntent(Context context, String title, String url) {
        return new Intent(context, BookCityWebActivity.class).putExtra("extra_title", title).putExtra("extra_url", url);
    }

    /**
     * Static helper taking the activity explicitly; loadingView is bound in onCreate, so it must
     * not run before that.
     */
    static void showLoading(BookCityWebActivity activity) {
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    static void hideLoading(BookCityWebActivity activity) {
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    @SuppressLint("JavascriptInterface")
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_book_city_webview);
        Intent extraIntent = getIntent();
        String titleString = extraIntent.getStringExtra("extra_title");
        setActionBarTitle(titleString);

        webView = (WebView) findViewById(R.id.web_view_book_city);
        loadingView = findViewById(R.id.view_book_city_loading);

        // Unlike the fragment, this screen keeps the vertical scrollbar and sets no download
        // listener.
        webView.setVerticalScrollBarEnabled(true);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAppCacheEnabled(true);

        webView.setWebChromeClient(new WebActivityChromeClient(this));
        webView.setWebViewClient(new WebActivityViewClient(this));
        webView.setOnKeyListener(new WebActivityKeyListener(this));

        webView.addJavascriptInterface(new JsApiBridge(this, webView), "ZssqAndroidApi");
        String url = extraIntent.getStringExtra("extra_url");
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View view) {
        // Only the trace enter and exit calls run; no view click is handled.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
