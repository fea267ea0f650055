/*
 * Runs the app's three-tab home screen (shelf, book city, user center) and sends top-bar and menu
 * clicks on to other screens, asking for login first where an account is needed. onCreate builds
 * the tabs and may show an update dialog whose buttons call downloadApk. It also replays stored
 * push subscriptions and starts the background tasks for online config and recommendations. The
 * activity registers on the event bus in onCreate and unregisters in onDestroy; between those
 * calls, the @Subscribe methods react to login, shelf-refresh, download and charge events.
 * currentAccount holds the shared login state: onResume and onLoginEvent refresh it, onDestroy
 * clears it, and onClick reads it to choose between opening a screen and starting login.
 */
package com.sollalix.shiyuankanshu.ui.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sollalix.shiyuankanshu.MyApplication;
import com.sollalix.shiyuankanshu.MyFragmentTabHost;
import com.sollalix.shiyuankanshu.R;
import com.sollalix.shiyuankanshu.task.ApiAsyncTask;
import com.sollalix.shiyuankanshu.task.ApiAsyncTask2;
import com.sollalix.shiyuankanshu.api.ApiClient;
import com.sollalix.shiyuankanshu.db.AccountInfo;
import com.sollalix.shiyuankanshu.db.BookReadRecord;
import com.sollalix.shiyuankanshu.errorlog.ErrorLogParam;
import com.sollalix.shiyuankanshu.event.ApkDownloadEvent;
import com.sollalix.shiyuankanshu.event.BookShelfRefreshEvent;
import com.sollalix.shiyuankanshu.event.BusProvider;
import com.sollalix.shiyuankanshu.event.EnterMessageEvent;
import com.sollalix.shiyuankanshu.event.LoginEvent;
import com.sollalix.shiyuankanshu.model.Account;
import com.sollalix.shiyuankanshu.model.PayBalance;
import com.sollalix.shiyuankanshu.model.RecommendInfo;
import com.sollalix.shiyuankanshu.model.UpdateMessage;
import com.sollalix.shiyuankanshu.model.UserInfo;
import com.sollalix.shiyuankanshu.model.SollalixOnlineConfig;
import com.sollalix.shiyuankanshu.push.BookSubRecord;
import com.sollalix.shiyuankanshu.push.BookUnSubRecord;
import com.sollalix.shiyuankanshu.reader.txt.ScanTxtFileActivity;
import com.sollalix.shiyuankanshu.ui.SettingsActivity;
import com.sollalix.shiyuankanshu.ui.WifiActivity;
import com.sollalix.shiyuankanshu.ui.search.NewSearchActivity;
import com.sollalix.shiyuankanshu.ui.user.AuthLoginActivity;
import com.sollalix.shiyuankanshu.ui.user.BookCityFragment;
import com.sollalix.shiyuankanshu.ui.user.ModifyUserInfoActivity;
import com.sollalix.shiyuankanshu.ui.user.MyMessageActivity;
import com.sollalix.shiyuankanshu.ui.user.UserFollowWeixinActivity;
import com.sollalix.shiyuankanshu.ui.user.UserInfoActivity;
import com.sollalix.shiyuankanshu.ui.user.UserInfoFragment;
import com.sollalix.shiyuankanshu.ui.welfare.TaskCenterActivity;
import com.sollalix.shiyuankanshu.util.AppUtils;
import com.sollalix.shiyuankanshu.util.AccountPrefs;
import com.sollalix.shiyuankanshu.util.ActionLogUtils;
import com.sollalix.shiyuankanshu.util.BookPushSync;
import com.sollalix.shiyuankanshu.util.ChargeDialog;
import com.sollalix.shiyuankanshu.util.ErrorToastUtil;
import com.sollalix.shiyuankanshu.util.TtsManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@NBSInstrumented
public class ShiYuanHomeActivity extends HomeParentActivity implements View.OnClickListener {
    private static final String TAG = ShiYuanHomeActivity.class.getSimpleName();

    /**
     * Null until onCreate runs setup, which is why selectShelfTab checks it before switching tabs.
     */
    private MyFragmentTabHost tabHost = null;
    private List<String> readedBooks = new ArrayList<String>();

    /**
     * Time of the last back press that showed the quit prompt, in milliseconds. It starts at 0, so
     * the first press always gives a gap over 2000 and shows the prompt.
     */
    private long lastBackPressTime = 0;
    /**
     * Login state used by onClick and the event handlers. onResume, onLoginEvent and onDestroy
     * overwrite it, so it follows logins and logouts made on other screens.
     */
    private Account currentAccount;

    /**
     * Set in onCreate before the update dialog is built, so downloadApk, which the dialog's
     * buttons call, can enqueue through it.
     */
    DownloadManager downloadManager = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_layout);

        // Sets the top bar right away so a title shows at launch, before any tab change reaches
        // TabChangeListener.
        this.setTopBar("书架", R.drawable.tab_book_city_rank, new OnClickListenerBookCity());

        tabHost = (MyFragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must run before any addTab; each tab's fragment is shown inside realtabcontent.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        tabHost.setOnTabChangedListener(new TabChangeListener());

        // First tab is bookshelf.
        tabHost.addTab(tabHost.newTabSpec("game").setIndicator(getLayoutInflater().inflate(R.layout.tab_home_shelf, null)),
                HomeShelfFragment.class, null);
        // Second tab is book city.
        View bookCityIndicator = getLayoutInflater().inflate(R.layout.tab_book_city, null);
        // The tab tags are the ids TabChangeListener matches: "game" is the shelf at index 0
        // (onBackPressed casts that tab's fragment to HomeShelfFragment), "gift" is the book city
        // and "mine" is the user center.
        tabHost.addTab(tabHost.newTabSpec("gift").setIndicator(bookCityIndicator),
                BookCityFragment.class, null);
        // Third tab is user info.
        tabHost.addTab(tabHost.newTabSpec("mine").setIndicator(getLayoutInflater().inflate(R.layout.tab_user_center, null)),
                UserInfoFragment.class, null);

        Account account = AppUtils.getAccount();
        // The open event is recorded only when there is both an account and a token.
        if (account != null && account.getToken() != null) {
            AppUtils.recordEvent(account.getToken(), "fl-open");
        }

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        UpdateMessage message = MyApplication.getInstance().getUpdateMessage();
        if (message != null) {
            // The dialog shows only if an update message exists, updates are enabled, the
            // shown-check for this class name returns false and the activity is not finishing.
            if (MyApplication.updateEnabled && !AppUtils.isUpdateDialogShown(this, getClass().getSimpleName()) && !isFinishing()) {
                View view = View.inflate(this, R.layout.update_msg_page, null);
                final LinearLayout layoutUpdate = (LinearLayout) view.findViewById(R.id.update_msg_btn_layout);
                final TextView text_update = (TextView) view.findViewById(R.id.update_btn);
                final TextView text_force_update = (TextView) view.findViewById(R.id.force_update_btn);
                final TextView text_cancel = (TextView) view.findViewById(R.id.cancel_btn);
                TextView txtVer = (TextView) view.findViewById(R.id.newVer);
                LinearLayout msgLayout = (LinearLayout) view.findViewById(R.id.updateMsg);
                final String apkUrl = message.getApk();
                String tmpLog = message.getLog();
                // The change log is split on newlines, and each line gets its own TextView; for
                // example, a two-line log adds two rows under the version label.
                String[] logs = tmpLog.split("\n");

                for (int i = 0; i < logs.length; i++) {
                    TextView tx = new TextView(this);
                    tx.setText(logs[i]);
                    // The 3dp top and bottom margins are set on txtVer's LayoutParams object, and
                    // that object is passed to each added line.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)txtVer.getLayoutParams();
                    params.topMargin = AppUtils.dpToPx(this, 3.0F);
                    params.bottomMargin = AppUtils.dpToPx(this, 3.0F);
                    tx.setLayoutParams(params);
                    msgLayout.addView(tx);
                }
                final AlertDialog dialog = new AlertDialog.Builder(this).create();
                // With cancel disabled, back or an outside tap cannot close the dialog; only the
                // button handlers below can.
                dialog.setCancelable(false);
                String newVer = message.getVersion();
                // A forced update hides the layoutUpdate row and shows only the force button. That
                // button's handler never dismisses the dialog, so together with
                // setCancelable(false) the dialog stays on screen during the download.
                if (message.isConstraint()) {
                    layoutUpdate.setVisibility(View.GONE);
                    text_force_update.setVisibility(View.VISIBLE);
                } else {
                    text_force_update.setVisibility(View.GONE);
                    layoutUpdate.setVisibility(View.VISIBLE);
                }

                txtVer.setText("更新版本：" + newVer);

                // show() runs before the window content is replaced at the end of this block,
                // because an AlertDialog installs its own layout when it is first shown and would
                // overwrite a view set earlier.
                dialog.show();
                text_update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // A normal update closes the dialog first and then starts the download
                        // with constraint false.
                        downloadApk(apkUrl, false);
                    }
                });
                text_force_update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        downloadApk(apkUrl, true);
                    }
                });
                text_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.getWindow().setContentView(view);
            }
        }
        ActionLogUtils.init(this);

        // Registration must come before any posts are expected; it is paired with unregister in
        // onDestroy.
        BusProvider.getDefault().register(this);
        currentAccount = AppUtils.getAccount();

        // This block runs once: only while c.a returns false for "bookPushRecords". Each stored
        // read record becomes a subscription record named "book:" plus the book id (book id 42
        // gives "book:42"). Then c.b is called with the same key and true.
        final boolean hasCompat = com.arcsoft.hpay100.b.c.a(this, "bookPushRecords", false);
        if (!hasCompat) {
            List<BookReadRecord> recordList = BookReadRecord.getAll();
            if (recordList != null && !recordList.isEmpty()) {
                subscribeBookRecords(recordList);
            }
            com.arcsoft.hpay100.b.c.b(this, "bookPushRecords", true);
        }
        // Subscribes every stored subscription record first and then unsubscribes every stored
        // unsubscribe record, in that order.
        resumeBookPushes();
        unsubscribeBookPushes();

        // Waits 3000 ms, then fetches the online config off the main thread; OnlineConfigTask
        // checks isFinishing because the activity may be closing by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new OnlineConfigTask().start(new String[0]);
            }
        }, 3000L);

        com.sollalix.shiyuankanshu.startup.launch.LaunchInitializer.init();

        // The launch event is reported only when an account existed when the screen was created.
        if (currentAccount != null) ErrorToastUtil.reportEvent("launch");

        AppUtils.refreshAccount(this);

        // Jump to read progmatically.
        String fileName = getIntent().getStringExtra("file_name");
        // A caller can open a book directly through the "file_name" extra. The value "nonsupport"
        // only shows the unsupported-format toast; any other value is passed on to the reader
        // through the ACTION_READ_TXT intent.
        if (fileName != null) {
            if ("nonsupport".equals(fileName)) {
                ErrorToastUtil.showToast(this, "很抱歉，暂不支持此格式的图书");
            } else {
                Intent intent = new Intent("com.sollalix.zhuishushenqi.ACTION_READ_TXT");
                intent.putExtra("file_name", fileName);
                startActivity(intent);
            }
        }

        new RecommendTask().start(new String[0]);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 10000L);

        com.arcsoft.hpay100.b.c.b(this, "advert_chapter", ActionLogUtils.getChannel(this));
        ErrorLogParam.initErrorLogSystemParam(this, this);
    }

    /**
     * Saves to the public Downloads directory under the name c.A returns for the URL; notification
     * and media-scan settings are added only when c.h() is true. The outer catch covers a bad URL
     * or request setup, and the inner catch covers enqueue failures; both only print the stack
     * trace.
     */
    private void downloadApk(String url, boolean constraint) {
        try {
            String fileName = com.arcsoft.hpay100.b.c.A(url);
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            if (com.arcsoft.hpay100.b.c.h()) {
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            try {
                downloadManager.enqueue(request);
                // Recorded only once enqueued, so a failed download can be tried again.
                MyApplication.getInstance().getDownloadUrls().add(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logged-out users are sent to login. Otherwise the editor gets userInfoTime in milliseconds,
     * and an unset time becomes the epoch, so it receives 0.
     */
    private void openModifyUserInfo() {
        if (!AppUtils.isLoggedIn()) {
            startActivity(AuthLoginActivity.createIntent(this));
        } else {
            if (userInfoTime == null) {
                userInfoTime = new Date(0L);
            }
            startActivity(ModifyUserInfoActivity.createIntent(this, userInfoTime.getTime()));
        }
    }

    /**
     * Opens the app's own installed APK as a zip and returns the text of the META-INF/DATA entry.
     * readLine drops the line breaks, so "a\nb" comes back as "ab". The result is null when the
     * entry is missing or reading fails, and the finally block closes the zip either way.
     */
    private String readApkMetaData() {
        String meta = null;

        String sourceDir = getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                if (zipEntry.getName().equals("META-INF/DATA")) {
                    BufferedReader bufferedReader = new BufferedReader(
                            new InputStreamReader(zipFile
                                    .getInputStream(zipEntry)));
                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    while ((line = bufferedReader.readLine()) != null) {
                        sb.append(line);
                    }
                    bufferedReader.close();
                    meta = sb.toString();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return meta;
    }

    private void unsubscribeBookPushes() {
        List<BookUnSubRecord> slist = BookUnSubRecord.getAll();
        for (BookUnSubRecord subRecord : slist) {
            try {
                // Each failure is swallowed inside the loop, so one bad pushId does not stop the
                // remaining unsubscribes.
                com.xiaomi.mipush.sdk.MiPushClient.unsubscribe(getApplicationContext(), subRecord.pushId, null);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Static, because it only turns each read book's id into a stored subscription record and uses
     * no activity state.
     */
    private static void subscribeBookRecords(List<BookReadRecord> recordList) {
        for (BookReadRecord record : recordList) {
            BookSubRecord.create("book:" + record.getBookId());
        }
    }

    private void resumeBookPushes() {
        List<BookSubRecord> slist = BookSubRecord.getAll();
        for (BookSubRecord subRecord : slist) {
            try {
                // Failures are swallowed per record, so every stored subscription is still tried.
                com.xiaomi.mipush.sdk.MiPushClient.subscribe(getApplicationContext(), subRecord.pushId, null);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Called from outside the class to switch tabs by index (0 is the shelf); calls made before
     * onCreate are ignored.
     */
    public final void selectShelfTab(int position) {
        if (tabHost != null) {
            tabHost.setCurrentTab(position);
        }
    }

    @Override
    public void onClick(View v) {
        // onClickEventEnter is paired with onClickEventExit at the end. Every case leaves the
        // switch with break, so the exit call is reached unless something throws.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // The three top-bar ids are handled by handleTopBarClick; the search case also logs a
            // click entry.
            case R.id.tvGoWelfare:
                handleTopBarClick(v.getId());
                break;
            case R.id.tvSearchBooks:
                handleTopBarClick(v.getId());
                ActionLogUtils.logClick(this, "搜索栏按钮");
                break;
            case R.id.tvMoreOption:
                handleTopBarClick(v.getId());
                break;
            case R.id.open_message:
                // When logged in, this calls c.b with the entry time, copies the previous
                // notification value from AccountPrefs into the token's AccountInfo, saves it, and
                // posts EnterMessageEvent before opening the message list. When logged out, it
                // starts login for result with REQUEST_CODE_LOGIN, which is 100.
                if (currentAccount != null) {
                    com.arcsoft.hpay100.b.c.b(this, "key_enter_msg_time", System.currentTimeMillis());
                    AccountInfo info = AccountInfo.getOrCreate(currentAccount.getToken());
                    info.setPrevUnimpNotif(AccountPrefs.getInstance(this).getPrevUnimpNotif());
                    info.save();
                    com.umeng.analytics.MobclickAgent.onEvent(this, "view_notification");
                    BusProvider.getDefault().post(new EnterMessageEvent());

                    Intent i = new Intent(this, MyMessageActivity.class);
                    startActivity(i);
                } else {
                    Intent loginIntent = AuthLoginActivity.createIntent(this);
                    startActivityForResult(loginIntent, REQUEST_CODE_LOGIN);
                }
                break;
            case R.id.rl_user_name:
                if (currentAccount != null) {
                    startActivity(UserInfoActivity
                            .createIntent(this, currentAccount.getToken()));
                } else {
                    Intent loginIntent = AuthLoginActivity.createIntent(this);
                    // The HOME source matters later: onLoginEvent passes isLaunch false to the
                    // push sync only for logins from HOME.
                    loginIntent.putExtra("KEY_SOURCE", AuthLoginActivity.Source.HOME);
                    startActivityForResult(loginIntent, REQUEST_CODE_LOGIN);
                }
                break;
            case R.id.contact_us:
                // 联系平台
                com.umeng.analytics.MobclickAgent.onEvent(this, "home_feedback_click");
                Intent userFollowWeixinIntent = UserFollowWeixinActivity.createIntent(this, "主页菜单");
                startActivity(userFollowWeixinIntent);
                break;
            case R.id.set_top_layout: {
                Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.switch_theme: {
                Intent intent = new Intent(this, HomeTransparentActivity.class);
                // The branch is chosen by c.a for "customer_night_theme". The menu's label and
                // icon are switched to offer the opposite mode, both theme keys are passed to c.b,
                // and HomeTransparentActivity is started with onThemeChange 0 for day or 1 for
                // night, using a custom transition.
                if (com.arcsoft.hpay100.b.c.a(this, "customer_night_theme", false)) {
                    // 切换为白天模式
                    TextView tvUserNightTheme = (TextView) findViewById(R.id.tv_user_night_theme);
                    tvUserNightTheme.setText(R.string.top_set_night_txt);
                    ImageView ivUserNightTheme = (ImageView) findViewById(R.id.iv_user_night_theme);
                    ivUserNightTheme.setImageResource(R.drawable.set_night_theme_icon);
                    com.arcsoft.hpay100.b.c.b(this, "customer_night_theme", false);
                    com.arcsoft.hpay100.b.c.b(this, "night_mode", false);
                    ActionLogUtils.applyDayTheme(this);
                    intent.putExtra("onThemeChange", 0);
                } else {
                    // 切换为夜间模式
                    TextView tvUserNightTheme = (TextView) findViewById(R.id.tv_user_night_theme);
                    tvUserNightTheme.setText(R.string.top_set_day_txt);
                    ImageView ivUserNightTheme = (ImageView) findViewById(R.id.iv_user_night_theme);
                    ivUserNightTheme.setImageResource(R.drawable.set_day_theme_icon);
                    com.arcsoft.hpay100.b.c.b(this, "customer_night_theme", true);
                    com.arcsoft.hpay100.b.c.b(this, "night_mode", true);
                    com.umeng.analytics.MobclickAgent.onEvent(this, "start_night_theme_home");
                    ActionLogUtils.applyNightTheme(this);
                    intent.putExtra("onThemeChange", 1);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.dark_to_light, R.anim.light_to_dark);
                break;
            }
            case R.id.change_phone_wifi: {
                Intent intent2 = null;
                // If c.n() returns false, the SD-card toast shows and break leaves the switch
                // early.
                if (!com.arcsoft.hpay100.b.c.n()) {
                    ErrorToastUtil.showToast(this, "无法使用，请检查SD卡是否挂载");
                    break;
                }

                // The limit is exclusive: a c.o() value of 20000 shows the low-space toast, while
                // 20001 opens WifiActivity.
                if (com.arcsoft.hpay100.b.c.o() <= 20000L) {
                    ErrorToastUtil.showToast(this, "SD卡剩余容量不足");
                } else {
                    intent2 = new Intent(this, WifiActivity.class);
                    this.startActivity(intent2);
                }
                break;
            }
            case R.id.btn_text_book: {
                Intent intent = new Intent(this, ScanTxtFileActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.btn_book_record_sync: {
                if (currentAccount != null) {
                    // Passes false to sync, while onLoginEvent passes its isLaunch flag.
                    BookPushSync bookPushSync = new BookPushSync(this, currentAccount.getToken());
                    bookPushSync.sync(false);
                } else {
                    Intent intent = AuthLoginActivity.createIntent(this);
                    startActivityForResult(intent, REQUEST_CODE_LOGIN);
                }
                break;
            }
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void handleTopBarClick(int viewId) {
        switch (viewId) {
            case R.id.tvGoWelfare:
                // Logged-out users go to login; logged-in users open the task center for result
                // with code 2.
                if (AppUtils.getAccount() == null) {
                    startActivity(AuthLoginActivity.createIntent(this));
                } else {
                    ActionLogUtils.logAction(this, "主页面进入福利中心");
                    Intent intent = new Intent(this, TaskCenterActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_WELFARE_SIGN);
                }
                // Runs after either branch. It calls c.b with false under "welfare" plus the
                // token, and only when an account with a token exists, so it is skipped right
                // after a login was started.
                if (AppUtils.getAccount() != null && AppUtils.getAccount().getToken() != null) {
                    String token = AppUtils.getAccount().getToken();
                    if (token != null) {
                        com.arcsoft.hpay100.b.c.b(this, "welfare" + token, false);
                    }
                }
                break;
            case R.id.tvSearchBooks:
                startActivity(NewSearchActivity.createIntent(this));
                ActionLogUtils.logEvent(this, "home_ab_search");
                break;
            case R.id.tvMoreOption:
                ActionLogUtils.logEvent(this, "home_ab_more");
                break;
            default:
                break;
        }
    }

    /**
     * The whole body is inside a try block, so if the index-0 fragment is missing or of another
     * type, the exception is printed and that press does nothing.
     */
    @Override
    public void onBackPressed() {
        try {
            if (tabHost.getCurrentTab() == 0) {
                HomeShelfFragment shelfFragment = (HomeShelfFragment) getSupportFragmentManager()
                        .findFragmentByTag(tabHost.getCurrentTabTag());
                // Leaving edit mode does not use up the press; the exit logic below still runs.
                if (shelfFragment.isEditMode()) {
                    shelfFragment.exitEditMode();
                }
            }
            final long currentTime = System.currentTimeMillis();
            // While text-to-speech is playing, the press only asks whether playback should
            // continue, and the two listeners handle the answer.
            if (TtsManager.isPlaying()) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setMessage("即将退出听书，有声小说是否继续播放？");
                dialogBuilder.setPositiveButton("都关了", new CloseAllListener(this))
                        .setNegativeButton("继续放", new KeepPlayingListener(this)).show();
            } else {
                // Exit needs two presses within 2000 ms. Example: a press at 10000 stores the time
                // and shows the prompt. A press at 11500 (gap 1500) exits, while a press at 12500
                // (gap 2500) prompts again and resets the time.
                if (currentTime - lastBackPressTime > 2000) {
                    lastBackPressTime = currentTime;
                    Toast.makeText(this, R.string.quit_prompt, Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        if (MyApplication.exitStatsEnabled) {
                            // The exit is recorded with code "7" only when exit stats are enabled,
                            // before the activity finishes.
                            AppUtils.recordExit(this, "7");
                        }
                        super.onBackPressed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On every shelf-refresh event, the current account is written back to AccountPrefs, if there
     * is one.
     */
    @com.squareup.otto.Subscribe
    public void onBookShelfRefresh(BookShelfRefreshEvent event) {
        if (currentAccount != null) {
            saveAccount(currentAccount);
        }
    }

    @com.squareup.otto.Subscribe
    public void onApkDownload(ApkDownloadEvent event) {
        ErrorToastUtil.showToast(this, "正在下载");
    }

    /**
     * Request codes passed to startActivityForResult: 100 for login screens and 2 for the task
     * center.
     */
    private final int REQUEST_CODE_LOGIN = 100;
    private final int REQUEST_CODE_WELFARE_SIGN = 2;

    /**
     * Otto delivers posts of type c here; the charge dialog opens only when an account exists.
     */
    @com.squareup.otto.Subscribe
    public void onChargeEvent(com.arcsoft.hpay100.b.c event) {
        if (AppUtils.getAccount() != null) {
            ChargeDialog chargeDialog = new ChargeDialog(this);
            chargeDialog.show();
        }
    }

    private void saveAccount(Account account) {
        AccountPrefs.getInstance(this).saveAccount(account);
    }

    @Override
    public void onResume() {
        super.onResume();
        // HTTP DNS is enabled only when the "use_http_dns" config parameter is exactly "1"; any
        // other value, including a missing one, turns it off on each resume.
        com.sollalix.shiyuankanshu.api.dns.HttpDnsConfig.setEnabled("1".equals(com.umeng.analytics.MobclickAgent.getConfigParams(this, "use_http_dns")));
        // Reloads the account on each resume, so a logout on another screen sets currentAccount to
        // null here.
        Account account = AppUtils.getAccount();
        if (account != null) {
            currentAccount = account;
        } else {
            currentAccount = null;
        }
    }

    final class TabChangeListener implements TabHost.OnTabChangeListener {
        @Override
        public final void onTabChanged(String tabId) {
            if ("mine".equals(tabId)) {
                setTopBar("用户中心", "个人信息", new OnClickListenerUserCenter());
            } else if ("gift".equals(tabId)) {
                setTopBar("书城", R.drawable.tab_book_city_rank, new OnClickListenerBookCity());
            } else {
                setTopBar("书架", R.drawable.tab_book_city_rank, new OnClickListenerBookRack());
            }
        }
    }

    /**
     * 用户余额初始化
     */
    final class PayBalanceTask extends ApiAsyncTask {

        public PayBalanceTask(Activity activity) {
            super(activity);
        }

        @Override
        public final Object runInBackground(Object[] obj) {
            PayBalance result = null;
            try {
                result = ApiClient.getApi().getPayBalance(((String[]) obj)[0], false);

            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        public final void onResult(Object obj) {
            PayBalance result = (PayBalance) obj;
            if (result != null) {
                if (result.isOk()) {
                    com.arcsoft.hpay100.b.c.b(ShiYuanHomeActivity.this, "user_account_monthly", result.isMonthly());
                    com.arcsoft.hpay100.b.c
                            .b(ShiYuanHomeActivity.this, "user_account_monthly_time", result.getMonthly());
                    com.arcsoft.hpay100.b.c.b(ShiYuanHomeActivity.this, "is_new_user", result.isNewUser());
                    com.arcsoft.hpay100.b.c.b(ShiYuanHomeActivity.this, "new_user_overtime", result.getTime());
                    com.arcsoft.hpay100.b.c.b(ShiYuanHomeActivity.this, "user_bean_balance", result.getBeanVoucherBalance());
                } else if ("TOKEN_INVALID".equals(result.getCode())) {
                    ErrorToastUtil.showToast(ShiYuanHomeActivity.this, "帐号无效或过期，请退出登录后重试");
                }

            }
        }
    }

    final class UserInfoTask extends ApiAsyncTask2 {

        public UserInfoTask(Context context) {
            super(context);
        }

        @Override
        protected final Object doInBackground(Object[] obj) {
            String[] arrayOfString = (String[]) obj;
            try {
                return ApiClient.getApi().getUserInfo(arrayOfString[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected final void onPostExecute(Object obj) {
            UserInfo userInfo = (UserInfo) obj;
            super.onPostExecute(userInfo);
            if (userInfo != null) {
                // The avatar URL at scale 2 is passed to c.g under "user_hear_icon_url".
                String scaleAvatar = userInfo.getScaleAvatar(2);
                com.arcsoft.hpay100.b.c.g(ShiYuanHomeActivity.this, "user_hear_icon_url", scaleAvatar);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in onCreate, so no events reach the
        // activity after it is destroyed.
        super.onDestroy();
        ShareSDK.stopSDK(this);
        BusProvider.getDefault().unregister(this);
        currentAccount = null;
        com.arcsoft.hpay100.b.c.b(ShiYuanHomeActivity.this, "search_hot_words_date", 0);
    }

    /**
     * Read by openModifyUserInfo, which sets it to the epoch if it is still null.
     */
    Date userInfoTime;

    @com.squareup.otto.Subscribe
    public void onLoginEvent(LoginEvent event) {
        // The whole handler is inside a try block, so a failure while saving or syncing is printed
        // and the event is dropped.
        try {
            currentAccount = event.getAccount();
            if (currentAccount != null) {
                String token = currentAccount.getToken();
                // isLaunch is true for every source except HOME, including a null source.
                boolean isLaunch = event.getSource() != AuthLoginActivity.Source.HOME;
                saveAccount(currentAccount);
                // Without a token, the account is still saved, but no sync or server task starts.
                // With one, the token is passed as a one-element array, which both tasks read at
                // index 0.
                if (token != null) {
                    BookPushSync bookPushSync = new BookPushSync(this, token);
                    bookPushSync.sync(isLaunch);
                    new PayBalanceTask(this).start(new String[]{token});
                    new UserInfoTask(this).start(new String[]{token});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final class OnlineConfigTask extends ApiAsyncTask2 {

        @Override
        protected final Object doInBackground(Object[] obj) {
            // fetchOnlineConfig turns any exception into null, so onPostExecute only checks for
            // null.
            return fetchOnlineConfig();
        }

        @Override
        protected final void onPostExecute(Object obj) {
            SollalixOnlineConfig onlineConfig = (SollalixOnlineConfig) obj;
            super.onPostExecute(onlineConfig);
            // An alert with the server's message shows only when the config reports a server error
            // and the activity is not finishing.
            if (onlineConfig != null && onlineConfig.isServerError()) {
                if (isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(ShiYuanHomeActivity.this).setTitle("通知").setMessage(onlineConfig.getServerError())
                        .setPositiveButton("确定", null).show();
            }
        }

        private SollalixOnlineConfig fetchOnlineConfig() {
            SollalixOnlineConfig config = null;
            try {
                config = ApiClient.getApi().getOnlineConfig();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return config;
        }
    }

    final class RecommendTask extends ApiAsyncTask2 {

        @Override
        protected final Object doInBackground(Object[] obj) {
            // When offline, the task returns null before reading the APK or calling the network.
            if (AppUtils.isOffline(ShiYuanHomeActivity.this)) {
                return null;
            }
            String apkString = readApkMetaData();
            RecommendInfo recommendInfo = RecommendInfo.getInfoFromJson(apkString);
            // qid and channel stay empty strings when META-INF/DATA is missing or RecommendInfo
            // cannot parse it, and the request is still sent with the device id.
            String qid = "";
            String channel = "";
            if (recommendInfo != null) {
                qid = recommendInfo.getRecommended();
                channel = recommendInfo.getOp();
            }
            String udid = AppUtils.getDeviceId(ShiYuanHomeActivity.this);
            return ApiClient.getApi().getRecommendations(udid, qid, channel);
        }

    }

    final class OnClickListenerUserCenter implements View.OnClickListener {

        @Override
        public final void onClick(View view) {
            // The user-center tab's top-bar button opens the profile editor, or login if no one is
            // logged in.
            openModifyUserInfo();
        }
    }

    final class OnClickListenerBookCity implements View.OnClickListener {

        @Override
        public final void onClick(View view) {
            // The book-city button opens search and logs the same "home_ab_search" event as the
            // tvSearchBooks click.
            startActivity(NewSearchActivity.createIntent(ShiYuanHomeActivity.this));
            ActionLogUtils.logEvent(ShiYuanHomeActivity.this, "home_ab_search");
        }

    }

    final class OnClickListenerBookRack implements View.OnClickListener {

        @Override
        public final void onClick(View view) {

        }
    }
}
