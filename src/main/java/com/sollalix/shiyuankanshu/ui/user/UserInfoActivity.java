/*
 * Loads and shows the logged-in user's profile and wires up the user-centre rows. onCreate
 * attaches one click listener to each row of user_info_rows. It then fetches the user info for the
 * token extra on a background task and, on success, fills the name and level views, stores the
 * object for the level and VIP screens and starts UserInfoUpdateRunnable. The static helpers act
 * on the activity passed in, and openPayAccount and logout both read the same token extra.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollalix.shiyuankanshu.MyApplication;
import com.sollalix.shiyuankanshu.R;
import com.sollalix.shiyuankanshu.api.ApiClient;
import com.sollalix.shiyuankanshu.event.BusProvider;
import com.sollalix.shiyuankanshu.event.LogoutEvent;
import com.sollalix.shiyuankanshu.model.Account;
import com.sollalix.shiyuankanshu.model.UserInfo;
import com.sollalix.shiyuankanshu.task.ApiAsyncTask2;
import com.sollalix.shiyuankanshu.ui.BaseActivity;
import com.sollalix.shiyuankanshu.util.AccountManager;

import java.io.IOException;

/** User centre screen, opened with the login token; owner of the user-centre row listeners. */
public class UserInfoActivity extends BaseActivity {
    Handler handler = new UserInfoHandler(this);

    public static Intent createIntent(Context context, String token) {
        return new Intent(context, UserInfoActivity.class).putExtra("token", token);
    }

    /**
     * Opens this app's store page through a market: URI; if no app handles it, the exception is
     * printed and nothing else happens.
     */
    static void openMarket(UserInfoActivity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void openPayAccount(UserInfoActivity activity) {
        activity.startActivity(PayAccountActivity.createIntent(activity, activity.getIntent().getStringExtra("token")));
    }

    static void copyWechatName(UserInfoActivity activity) {
        ((ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("simple text", "示例阅读"));
    }

    /** Logs out: server logout on its own thread (as the user-centre tab does), account cleared, LogoutEvent; the screen closes. */
    static void logout(UserInfoActivity activity) {
        // The fragment argument is null here, and LogoutRunnable ignores it and keeps only the
        // token. The server call runs on a new thread, so the local logout and finish below
        // neither wait for it nor learn whether it failed.
        new Thread(new LogoutRunnable(null, activity.getIntent().getStringExtra("token"))).start();
        MyApplication.getInstance().logout();
        BusProvider.getInstance().post(new LogoutEvent());
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("个人中心");
        setContentView(R.layout.activity_user_info);
        // Listener i goes to child i of user_info_rows, so this order must follow the layout's row
        // order, and the layout needs at least 16 children; for a missing child, getChildAt
        // returns null.
        View.OnClickListener[] listeners = {new AccountClickListener(this), new ChargeClickListener(this),
                new MonthlyPackageClickListener(this), new VipClickListener(this), new LevelClickListener(this),
                new TaskClickListener(this), new MessageClickListener(this), new BookListClickListener(this),
                new TopicClickListener(this), new ReadHistoryClickListener(this), new VoiceClickListener(this),
                new ShareRemoveAdClickListener(this), new WechatOfficialClickListener(this),
                new DefaultActionClickListener(this), new SettingsClickListener(this), new LogoutClickListener(this)};
        ViewGroup rows = (ViewGroup) findViewById(R.id.user_info_rows);
        for (int i = 0; i < listeners.length; i++) {
            rows.getChildAt(i).setOnClickListener(listeners[i]);
        }
        new ApiAsyncTask2<UserInfo>() {
            @Override
            protected UserInfo doInBackground(String... params) {
                try {
                    return ApiClient.getApi().getUserInfo(params[0]);
                } catch (IOException e) {
                    // A network failure yields null, which onPostExecute treats like a non-ok
                    // answer, so the views keep their layout text.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(UserInfo userInfo) {
                if (userInfo != null && userInfo.isOk()) {
                    ((TextView) findViewById(R.id.user_info_name)).setText(userInfo.getNickname());
                    ((TextView) findViewById(R.id.user_info_level)).setText("Lv." + userInfo.getLv());
                    // The level and VIP screens show this copy.
                    MyApplication.getInstance().saveObject(userInfo, "savedObject_userinfo");
                    // The refresh starts only when a stored account with a user exists, and it
                    // gets that user's id, not the token extra.
                    Account account = AccountManager.getAccount();
                    if (account != null && account.getUser() != null) {
                        new Thread(new UserInfoUpdateRunnable(UserInfoActivity.this, account.getUser().getId())).start();
                    }
                }
            }
        }.start(getIntent().getStringExtra("token"));
    }
}
