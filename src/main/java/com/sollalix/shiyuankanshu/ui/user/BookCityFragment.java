/*
 * Runs the book-city screen, where four tabs each load a page into an embedded WebView and the
 * page sends commands back as URLs to the static handleUrl. handleUrl decodes a command and does
 * one of two things. It can answer a login or user-info request by calling a JavaScript callback
 * with the text from buildUserInfoJson. Otherwise it parses the JSON object between braces into an
 * entity, copies that entity's fields into the shared jump fields, and opens a native or web
 * screen. The jump fields are cleared after each such command. onCreate registers on the event bus
 * so onLoginEvent can finish a pending login callback, and onCreateView must bind webView and
 * loadingView before any command or loading call.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sollalix.shiyuankanshu.AppConfig;
import com.sollalix.shiyuankanshu.MyApplication;
import com.sollalix.shiyuankanshu.R;
import com.sollalix.shiyuankanshu.event.BusProvider;
import com.sollalix.shiyuankanshu.event.LoginEvent;
import com.sollalix.shiyuankanshu.model.Account;
import com.sollalix.shiyuankanshu.model.BindPhoneEntry;
import com.sollalix.shiyuankanshu.model.H5Entity;
import com.sollalix.shiyuankanshu.model.JumpCodeEntrty;
import com.sollalix.shiyuankanshu.model.NativeEntity;
import com.sollalix.shiyuankanshu.model.ShareEntrty;
import com.sollalix.shiyuankanshu.model.User;
import com.sollalix.shiyuankanshu.ui.AudiobookCategoryActivity;
import com.sollalix.shiyuankanshu.ui.BookInfoActivity;
import com.sollalix.shiyuankanshu.ui.JsApiBridge;
import com.sollalix.shiyuankanshu.ui.ShareDialogBuilder;
import com.sollalix.shiyuankanshu.ui.home.HomeFragment;
import com.sollalix.shiyuankanshu.ui.welfare.TaskCenterActivity;
import com.sollalix.shiyuankanshu.util.AccountManager;
import com.sollalix.shiyuankanshu.util.MonthlyPayHelper;
import com.sollalix.shiyuankanshu.util.RechargeHelper;
import com.sollalix.shiyuankanshu.util.ToastUtil;
import com.sollalix.shiyuankanshu.util.WebPageRecorder;

import java.net.URLDecoder;
import java.util.HashMap;

@NBSInstrumented
public class BookCityFragment extends HomeFragment implements View.OnClickListener
{
    /**
     * Clickable tab containers; onCreateView sends their clicks to onClick, which maps each view
     * id to a selectTab position from 1 to 4.
     */
    private RelativeLayout maleTab;
    private RelativeLayout femaleTab;
    private RelativeLayout rankTab;

    /** 分类tab */
    private RelativeLayout categoryTab;


    /**
     * Tab labels; selectTab gives the chosen one the text_accent color and the other three
     * text_label.
     */
    private TextView maleLabel;
    private TextView femaleLabel;
    private TextView rankLabel;
    private TextView categoryLabel;

    /**
     * Tab indicators; selectTab makes the chosen one VISIBLE and the rest INVISIBLE, so the hidden
     * ones keep their layout space.
     */
    private ImageView maleIndicator;
    private ImageView femaleIndicator;
    private ImageView rankIndicator;
    private ImageView categoryIndicator;

    /**
     * Bound in onCreateView; handleUrl and onLoginEvent push JavaScript calls into it, so both
     * need the view to exist.
     */
    WebView webView;
    View loadingView;
    /**
     * Tab page last loaded, after the timestamp is formatted in and clientId is appended when
     * missing.
     */
    private String currentUrl;
    /**
     * Filled from an H5Entity in handleUrl and read only when jumpType is webview; unlike the
     * entities, these are not cleared after a command and carry over.
     */
    String link;
    String title;
    /**
     * Taken from a BindPhoneEntry and passed as the phoneNumber extra to the profile editor.
     */
    String phoneNumber;
    /**
     * Built for the web screen: the decoded link plus a t timestamp, platform and clientId.
     */
    String webUrl;
    /**
     * JavaScript function name from a login command, kept until onLoginEvent calls it once and
     * resets it to null.
     */
    String callbackName;
    /**
     * Cached by buildUserInfoJson and written into its output. token and userId change only when
     * an account exists, so they keep earlier values after a logout.
     */
    private String token;
    private String userId;
    private String imei;
    private String channel;
    private int versionCode;
    private boolean monthlyOpen = false;
    private long monthlyTime = 0;
    private String avatarUrl;

    /** 跳转target id */
    String targetId;
    /**
     * Chooses the native screen in handleUrl's switch.
     */
    String pageType;
    /**
     * Either webview or native picks the dispatch branch; null means the command opens nothing.
     */
    String jumpType;
    /**
     * When set, it is passed as the mFromRank extra to the book info screen.
     */
    String source;
    /** 跳转H5 url的实体 */
    H5Entity h5Entity;
    /** 跳转客户端页面的实体 */
    NativeEntity nativeEntity;
    /** 分享实体 */
    ShareEntrty shareEntry;
    /** 绑定手机实体 */
    BindPhoneEntry bindPhoneEntry;
    /** H5的跳转实体 */
    JumpCodeEntrty jumpCodeEntry;
    private String nickname;
    /** 下载管理服务 */
    protected DownloadManager downloadManager = null;

    /**
     * Static helper that takes the fragment explicitly; loadingView must already be bound by
     * onCreateView.
     */
    static void showLoading(BookCityFragment fragment) {
        fragment.loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Hands the URL to AccountManager for download and logs an analytics event tagged with the
     * same URL.
     */
    static void startDownload(BookCityFragment fragment, String url) {
        AccountManager.startDownload(fragment.getActivity(), url);
        com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "splash_ad_download", url);
    }

    static void hideLoading(BookCityFragment fragment) {
        fragment.loadingView.setVisibility(View.GONE);
    }

    /**
     * 处理页面发来的url指令
     */
    static void handleUrl(BookCityFragment fragment, String url) {
        // URLDecoder.decode without a charset uses the platform default encoding; all keyword
        // checks and the embedded JSON work on the decoded text.
        String decodedUrl = URLDecoder.decode(url);
        HashMap paramMap = new HashMap<>();
        // Login commands must contain both words. The JSON built here is discarded, and only the
        // cached fields it refreshes remain; the stored callback name lets onLoginEvent answer
        // after login.
        if (decodedUrl.contains("callback") && decodedUrl.contains("login")) {
            fragment.buildUserInfoJson();
            parseQuery(decodedUrl, paramMap);
            fragment.callbackName = (String) paramMap.get("callback");
            if (fragment.callbackName != null) {
                decodedUrl.contains("login");
            }
            // The login screen opens whether or not a callback name was found.
            fragment.startActivity(AuthLoginActivity.createIntent(fragment.getActivity()));
        } else if (decodedUrl.contains("getUserInfo")) {
            String userInfo = fragment.buildUserInfoJson();
            parseQuery(decodedUrl, paramMap);
            String callback = (String) paramMap.get("callback");
            if (callback != null && userInfo != null) {
                fragment.webView.loadUrl("javascript:" + callback + "(" + userInfo + ")");
            }
        } else {
            // Order matters: a command containing both native and share is treated as native,
            // personalinfo inside a native command becomes a bind-phone entry, and text matching
            // no keyword is parsed as an H5Entity.
            if (decodedUrl.contains("native")) {
                if (decodedUrl.contains("personalinfo")) {
                    fragment.bindPhoneEntry = parseBindPhoneEntry(decodedUrl);
                } else {
                    fragment.nativeEntity = (NativeEntity) parseH5OrNativeEntity(decodedUrl, false);
                }
            } else if (decodedUrl.contains("share")) {
                fragment.shareEntry = parseShareEntry(decodedUrl);
            } else if (decodedUrl.contains("userBehavior")) {
                fragment.jumpCodeEntry = parseJumpCodeEntry(decodedUrl);
            } else {
                fragment.h5Entity = (H5Entity) parseH5OrNativeEntity(decodedUrl, true);
            }
            // A share command shows the dialog and clears every jump field, including jumpType, so
            // the dispatch below opens nothing.
            if (fragment.shareEntry != null) {
                String shareTitle = fragment.shareEntry.getTitle();
                String content = fragment.shareEntry.getContent();
                String icon = fragment.shareEntry.getIcon();
                String shareLink = fragment.shareEntry.getLink();
                new ShareDialogBuilder(fragment.getActivity(),
                        new BookCityShareListener(fragment, shareTitle, content, shareLink, icon))
                        .build().show();
                fragment.nativeEntity = null;
                fragment.h5Entity = null;
                fragment.shareEntry = null;
                fragment.bindPhoneEntry = null;
                fragment.jumpType = null;
                fragment.jumpCodeEntry = null;
                fragment.targetId = null;
            } else if (fragment.h5Entity != null) {
                // The jump fields are set before Integer.parseInt, so a null or non-numeric code
                // still lets the jump happen; only the global jump code and h5Id are skipped.
                try {
                    fragment.jumpType = fragment.h5Entity.getJumpType();
                    fragment.link = fragment.h5Entity.getLink();
                    fragment.pageType = fragment.h5Entity.getPageType();
                    fragment.title = fragment.h5Entity.getTitle();
                    fragment.source = fragment.h5Entity.getSource();
                    MyApplication.getInstance();
                    MyApplication.setJumpCode(Integer.parseInt(fragment.h5Entity.getCode()));
                    MyApplication.h5Id = fragment.h5Entity.getId();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if (fragment.bindPhoneEntry != null) {
                fragment.jumpType = fragment.bindPhoneEntry.getJumpType();
                fragment.phoneNumber = fragment.bindPhoneEntry.getMobile();
                fragment.pageType = fragment.bindPhoneEntry.getPageType();
            } else if (fragment.nativeEntity != null) {
                // As with the H5 branch, a bad code skips only the global jump code, and the
                // fields set above still drive the jump.
                try {
                    fragment.jumpType = fragment.nativeEntity.getJumpType();
                    fragment.pageType = fragment.nativeEntity.getPageType();
                    fragment.targetId = fragment.nativeEntity.getId();
                    fragment.source = fragment.nativeEntity.getSource();
                    MyApplication.getInstance();
                    MyApplication.setJumpCode(Integer.parseInt(fragment.nativeEntity.getCode()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if (fragment.jumpCodeEntry != null) {
                // userBehavior commands only record a jump code; jumpType stays null, so nothing
                // is opened.
                try {
                    fragment.jumpCodeEntry.getCode();
                    MyApplication.getInstance();
                    MyApplication.setJumpCode(Integer.parseInt(fragment.jumpCodeEntry.getCode()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (fragment.jumpType != null) {
                if (fragment.jumpType.equals("webview")) {
                    // A webview jump needs both title and link; without them nothing opens, and
                    // the fields are still cleared below.
                    if (fragment.title != null && fragment.link != null) {
                        // Example: the link a.html?id=1 becomes
                        // a.html?id=1&t=<now>&platform=android&clientId=..., and a.html becomes
                        // a.html?t=<now>&...; the timestamp makes each URL distinct.
                        if (fragment.link.contains("?")) {
                            fragment.webUrl = URLDecoder.decode(fragment.link) + "&t=" + System.currentTimeMillis()
                                    + "&platform=android&clientId=" + AppConfig.CLIENT_ID;
                        } else {
                            fragment.webUrl = URLDecoder.decode(fragment.link) + "?t=" + System.currentTimeMillis()
                                    + "&platform=android&clientId=" + AppConfig.CLIENT_ID;
                        }
                        Intent intent = BookCityWebActivity.createIntent(fragment.getActivity(), fragment.title,
                                fragment.webUrl);
                        WebPageRecorder.record(fragment.getActivity(), fragment.title);
                        fragment.startActivity(intent);
                        fragment.nativeEntity = null;
                        fragment.h5Entity = null;
                        fragment.shareEntry = null;
                        fragment.bindPhoneEntry = null;
                        fragment.jumpCodeEntry = null;
                        fragment.jumpType = null;
                    }
                } else if (fragment.jumpType.equals("native")) {
                    switch (fragment.pageType) {
                        // Book and cartoon details both open the book info screen, and only when
                        // the entity carried an id.
                        case "bookDetail":
                        case "cartoonDetail":
                            if (fragment.targetId != null) {
                                Intent intent = BookInfoActivity.createIntent(fragment.getActivity(), fragment.targetId);
                                if (fragment.source != null) {
                                    intent.putExtra("mFromRank", fragment.source);
                                }
                                fragment.startActivity(intent);
                            }
                            break;
                        // Logged-in users get the recharge flow; everyone else is sent to the
                        // login screen instead.
                        case "baseRecharge":
                            if (AccountManager.isLogin()) {
                                new RechargeHelper(fragment.getActivity()).start();
                                break;
                            }
                            fragment.startActivity(AuthLoginActivity.createIntent(fragment.getActivity()));
                            break;
                        // A logged-in user with no account object or no token is left on the
                        // current screen.
                        case "personalCenter":
                            if (AccountManager.isLogin()) {
                                if (AccountManager.getAccount() != null
                                        && AccountManager.getAccount().getToken() != null) {
                                    fragment.startActivity(UserInfoActivity.createIntent(fragment.getActivity(),
                                            AccountManager.getAccount().getToken()));
                                }
                                break;
                            }
                            fragment.startActivity(AuthLoginActivity.createIntent(fragment.getActivity()));
                            break;
                        case "listenBook":
                            fragment.startActivity(AudiobookCategoryActivity.createIntent(fragment.getActivity()));
                            break;
                        // This case checks for an account object, not isLogin. After opening the
                        // task center with bindSuccess set, it finishes the host activity.
                        case "tasks": {
                            if (AccountManager.getAccount() == null) {
                                fragment.startActivity(AuthLoginActivity.createIntent(fragment.getActivity()));
                                break;
                            }
                            Intent intent = new Intent(fragment.getActivity(), TaskCenterActivity.class);
                            intent.putExtra("bindSuccess", true);
                            fragment.startActivity(intent);
                            fragment.getActivity().finish();
                            break;
                        }
                        // Opens the profile editor with the bound phone number and a zero nickname
                        // update time, then finishes the host activity; any exception is printed
                        // and swallowed.
                        case "personalinfo":
                            try {
                                Intent intent = new Intent(fragment.getActivity(), ModifyUserInfoActivity.class);
                                intent.putExtra("phoneNumber", fragment.phoneNumber);
                                intent.putExtra("nickname_updated_time", 0L);
                                fragment.startActivity(intent);
                                fragment.getActivity().finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        // Only a user with no account sees the toast and the login screen;
                        // logged-in users get nothing.
                        case "login":
                            if (AccountManager.getAccount() == null) {
                                ToastUtil.show(fragment.getActivity(), "\u8bf7\u767b\u5f55\u540e\u518d\u53d1\u5e03");
                                fragment.startActivity(AuthLoginActivity.createIntent(fragment.getActivity()));
                            }
                            break;
                        case "monthlyPay":
                            if (AccountManager.isLogin()) {
                                new MonthlyPayHelper(fragment.getActivity()).start();
                                break;
                            }
                            fragment.startActivity(AuthLoginActivity.createIntent(fragment.getActivity()));
                            break;
                        default:
                            break;
                    }
                }
            }
            // Cleared after every non-login command, so an entity from one command cannot drive
            // the next; title, link, pageType, source and phoneNumber are not cleared.
            fragment.bindPhoneEntry = null;
            fragment.nativeEntity = null;
            fragment.h5Entity = null;
            fragment.shareEntry = null;
            fragment.jumpType = null;
            fragment.jumpCodeEntry = null;
            fragment.targetId = null;
        }
    }

    @Override
    public final String getPageName() {
        return null;
    }

    /**
     * Registering here lets onLoginEvent receive login results; onDestroy unregisters to balance
     * it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getInstance().register(this);
    }

    /**
     * 登录指令打开的登录结束后，把用户信息回调给页面
     */
    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        // Rebuilds the user text after login so the page gets the new account, then resets the
        // name so a later login event does not call the callback again.
        if (callbackName != null) {
            webView.loadUrl("javascript:" + callbackName + "(" + buildUserInfoJson() + ")");
            callbackName = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view field below must be bound before initWebView, which configures webView.
        View view = inflater.inflate(R.layout.fragment_book_city, container, false);

        maleTab = ((RelativeLayout)view.findViewById(R.id.book_city_tab_male));

        femaleTab = ((RelativeLayout)view.findViewById(R.id.book_city_tab_female));

        rankTab = ((RelativeLayout)view.findViewById(R.id.book_city_tab_rank));
        categoryTab = ((RelativeLayout)view.findViewById(R.id.book_city_tab_category));


        maleLabel = ((TextView)view.findViewById(R.id.book_city_tab_male_label));
        femaleLabel = ((TextView)view.findViewById(R.id.book_city_tab_female_label));
        rankLabel = ((TextView)view.findViewById(R.id.book_city_tab_rank_label));
        categoryLabel = ((TextView)view.findViewById(R.id.book_city_tab_category_label));

        maleIndicator = ((ImageView)view.findViewById(R.id.book_city_tab_male_indicator));
        femaleIndicator = ((ImageView)view.findViewById(R.id.book_city_tab_female_indicator));
        rankIndicator = ((ImageView)view.findViewById(R.id.book_city_tab_rank_indicator));
        categoryIndicator = ((ImageView)view.findViewById(R.id.book_city_tab_category_indicator));

        webView = ((WebView)view.findViewById(R.id.web_view_book_city));
        loadingView = view.findViewById(R.id.view_book_city_loading);

        maleTab.setOnClickListener(this);
        femaleTab.setOnClickListener(this);
        rankTab.setOnClickListener(this);
        categoryTab.setOnClickListener(this);

        initWebView();
        try
        {
            initWebView();
            // Loads the male tab first. String.format feeds System.currentTimeMillis() to any
            // specifier in the template, and &clientId or ?clientId is appended unless the
            // template already contains clientId=.
            String url = AppConfig.BOOK_CITY_MALE_URL;
            if (url.contains("clientId=")){
                currentUrl = String.format(url, System.currentTimeMillis());
            } else if (url.contains("?")){
                currentUrl = String.format(url, System.currentTimeMillis()) + "&clientId=" + AppConfig.CLIENT_ID;
            } else {
                currentUrl = String.format(url, System.currentTimeMillis()) + "?clientId=" + AppConfig.CLIENT_ID;
            }
            webView.loadUrl(currentUrl);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Analytics event for opening the book-city screen.
        com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "shiyuan_jumptobookcity");
        return view;

    }



    private void initWebView() {
        // Remote WebView debugging is turned on only for debuggable builds on API 19 or later, the
        // level where setWebContentsDebuggingEnabled exists.
        if (Build.VERSION.SDK_INT >= 19
                && (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSetting = webView.getSettings();
        // Page scripts get JavaScript, DOM storage and the app cache, and can reach the bridge
        // object under the name ZssqAndroidApi.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAppCacheEnabled(true);
        webView.addJavascriptInterface(new JsApiBridge(getActivity(), webView), "ZssqAndroidApi");

        // 下载监听
        webView.setDownloadListener(new BookCityDownloadListener(this));

        // The client and key listener each receive this fragment instance.
        webView.setWebViewClient(new BookCityWebViewClient(this));
        webView.setOnKeyListener(new BookCityKeyListener(this));
    }

    /**
     * Splits the text after the first ? on & and each piece on its first = into name→value. With
     * no ?, indexOf returns -1 and the whole string is parsed. A piece without = throws on
     * pair[1]; the catch keeps earlier pairs and drops later ones. A repeated name keeps its last
     * value.
     */
    private static void parseQuery(String query, HashMap paramMap) {
        try {
            String[] pairs = query.substring(query.indexOf('?') + 1).split("&");
            for (int i = 0; i < pairs.length; i++) {
                String[] pair = pairs[i].split("=", 2);
                for (int j = 0; j < pair.length; j += 2) {
                    paramMap.put(pair[j], pair[j + 1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析分享实体
     */
    private static ShareEntrty parseShareEntry(String url) {
        ShareEntrty shareEntrty = null;
        try {
            // Takes the text from the first { to the first }, so a nested object is cut short. A
            // missing brace makes substring throw, and any parse failure returns null.
            String result = url.substring(url.indexOf("{"), url.indexOf("}") + 1);
            Gson gson = new Gson();
            shareEntrty = NBSGsonInstrumentation.fromJson(gson, result, ShareEntrty.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return shareEntrty;
    }

    /**
     * 解析h5 或者客户端实体
     */
    private static Object parseH5OrNativeEntity(String url, boolean flag) {
        Object object = null;
        try {
            String result =
                    url.substring(url.indexOf("{"), url.indexOf("}") + 1);
            Gson gson = new Gson();
            // true selects H5Entity and false selects NativeEntity; the caller casts the result to
            // match.
            if (flag) {
                object = NBSGsonInstrumentation.fromJson(gson, result, H5Entity.class);
            } else {
                object = NBSGsonInstrumentation.fromJson(gson, result, NativeEntity.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * 解析跳转实体
     */
    static JumpCodeEntrty parseJumpCodeEntry(String url) {
        JumpCodeEntrty jumpCodeEntrty = null;
        try {
            // Uses the same brace extraction as parseShareEntry and returns null on any failure.
            String result =
                    url.substring(url.indexOf("{"), url.indexOf("}") + 1);
            Gson gson = new Gson();
            jumpCodeEntrty = NBSGsonInstrumentation.fromJson(gson, result, JumpCodeEntrty.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jumpCodeEntrty;
    }

    /**
     * 构建用户信息的json
     */
     final String buildUserInfoJson() {
        // Refreshes the cached fields, then builds a JavaScript object literal with unquoted keys
        // for use as a call argument, not strict JSON.
        String result = null;
        Account account = AccountManager.getAccount();
        User user = null;
        if (account != null)
        {
            user = account.getUser();
            token = account.getToken();
            userId = user.getId();
        }
        // channel, versionCode and imei are re-read on every call, unlike the account-based
        // fields.
        channel = AccountManager.getChannel(getActivity());

        versionCode = AccountManager.getVersionCode(getActivity());

        imei = AccountManager.getImei(getActivity());

        // Nickname, avatar and the monthly values change only when the user has both a nickname
        // and an avatar; otherwise earlier values or the defaults null, false and 0 stay.
        if (user != null && user.getNickname() != null && user.getAvatar() != null) 
        {
            //获取保存的包月状态
            monthlyOpen = com.arcsoft.hpay100.b.c.a(getActivity(), "user_account_monthly", false);

            //获取保存的时间
            monthlyTime = com.arcsoft.hpay100.b.c.a(getActivity(), "user_account_monthly_time", 0L);
            nickname = user.getNickname();
            avatarUrl = user.getAvatar();
        } 
        // Every value is quoted, for example
        // {nick:"A",token:"t",...,version:"12",isMonthOpen:"false",isMonthTime:"0"}. Only nick and
        // avatar pass through escapeJs, and a null field appears as the text "null".
        result =
                "{nick:\"" + escapeJs(nickname) + "\",token:\"" + token + "\",userId:\"" + userId
                        + "\",IMEI:\"" + imei + "\",version:\"" + versionCode
                        + "\",channel:\"" + channel + "\",avatar:\"" + escapeJs(avatarUrl)
                        + "\",isMonthOpen:\"" + monthlyOpen
                        + "\",isMonthTime:\"" + monthlyTime+"\"}";


        return result;
    }

    /**
     * 转义用户数据，使其能安全地放入js字符串
     */
    private static String escapeJs(String value) {
        // String.valueOf turns null into the text null. Backslashes are escaped first so the ones
        // added for quotes are not doubled, for example say "hi" becomes say \"hi\".
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * 解析绑定手机的url
     */
    static BindPhoneEntry parseBindPhoneEntry(String url) {
        BindPhoneEntry jumpCodeEntrty = null;
        try {
            // Uses the same brace extraction as parseShareEntry and returns null on any failure.
            String result =
                    url.substring(url.indexOf("{"), url.indexOf("}") + 1);
            Gson gson = new Gson();
            jumpCodeEntrty = NBSGsonInstrumentation.fromJson(gson, result, BindPhoneEntry.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jumpCodeEntrty;
    }

    @Override
    public void onClick(View view) {
        // The trace enter and exit calls bracket the handler. Each tab id logs its own analytics
        // event and then calls selectTab; other ids do nothing.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.book_city_tab_male:
                com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "shiyuan_bookcity_maleclick");
                selectTab(1);
                break;
            case R.id.book_city_tab_female:
                com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "shiyuan_bookcity_femaleclick");
                selectTab(2);
                break;
            case R.id.book_city_tab_rank:
                com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "shiyuan_bookcity_rankclick");
                selectTab(3);
                break;
            case R.id.book_city_tab_category:
                com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "shiyuan_bookcity_catclick");
                selectTab(4);
               break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * 切换栏目
     * 
     * @param position 1|2|3|4 => 男生 | 女生 | 排行 | 分类
     */
    private void selectTab(int position)
    {
        // Each branch colors one label with text_accent, shows only its indicator and picks that
        // tab's URL template; a position outside 1 to 4 changes no views and reuses the previous
        // currentUrl.
        if (position == 1) {
            // 男生
            maleLabel.setTextColor(getResources().getColor(R.color.text_accent));
            femaleLabel.setTextColor(getResources().getColor(R.color.text_label));
            rankLabel.setTextColor(getResources().getColor(R.color.text_label));
            categoryLabel.setTextColor(getResources().getColor(R.color.text_label));

            maleIndicator.setVisibility(View.VISIBLE);
            femaleIndicator.setVisibility(View.INVISIBLE);
            rankIndicator.setVisibility(View.INVISIBLE);
            categoryIndicator.setVisibility(View.INVISIBLE);
            currentUrl = AppConfig.BOOK_CITY_MALE_URL;
        } else if (position == 2) {
            // 女生
            femaleLabel.setTextColor(getResources().getColor(R.color.text_accent));
            maleLabel.setTextColor(getResources().getColor(R.color.text_label));
            rankLabel.setTextColor(getResources().getColor(R.color.text_label));
            categoryLabel.setTextColor(getResources().getColor(R.color.text_label));

            maleIndicator.setVisibility(View.INVISIBLE);
            femaleIndicator.setVisibility(View.VISIBLE);
            rankIndicator.setVisibility(View.INVISIBLE);
            categoryIndicator.setVisibility(View.INVISIBLE);
            currentUrl = AppConfig.BOOK_CITY_FEMALE_URL;
        } else if (position == 3) {
            // 排行
            maleLabel.setTextColor(getResources().getColor(R.color.text_label));
            femaleLabel.setTextColor(getResources().getColor(R.color.text_label));
            rankLabel.setTextColor(getResources().getColor(R.color.text_accent));
            categoryLabel.setTextColor(getResources().getColor(R.color.text_label));

            maleIndicator.setVisibility(View.INVISIBLE);
            femaleIndicator.setVisibility(View.INVISIBLE);
            rankIndicator.setVisibility(View.VISIBLE);
            categoryIndicator.setVisibility(View.INVISIBLE);
            currentUrl = AppConfig.BOOK_CITY_RANK_URL;
        } else if (position == 4) {
            // 分类
            maleLabel.setTextColor(getResources().getColor(R.color.text_label));
            femaleLabel.setTextColor(getResources().getColor(R.color.text_label));
            rankLabel.setTextColor(getResources().getColor(R.color.text_label));
            categoryLabel.setTextColor(getResources().getColor(R.color.text_accent));

            maleIndicator.setVisibility(View.INVISIBLE);
            femaleIndicator.setVisibility(View.INVISIBLE);
            rankIndicator.setVisibility(View.INVISIBLE);
            categoryIndicator.setVisibility(View.VISIBLE);
            currentUrl = AppConfig.BOOK_CITY_CATEGORY_URL;
        }

        // Same URL building as onCreateView: the timestamp is formatted in, and clientId is
        // appended with & or ? unless the URL already contains clientId=.
        if (currentUrl.contains("clientId=")){
            currentUrl = String.format(currentUrl, System.currentTimeMillis());
        } else if (currentUrl.contains("?")){
            currentUrl = String.format(currentUrl, System.currentTimeMillis()) + "&clientId=" + AppConfig.CLIENT_ID;
        } else {
            currentUrl = String.format(currentUrl, System.currentTimeMillis()) + "?clientId=" + AppConfig.CLIENT_ID;
        }
        webView.loadUrl(currentUrl);
    }
}
