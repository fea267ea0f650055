/*
 * Drives third-party login: each entry or icon gets a click listener built with this activity, and
 * authorize asks a ShareSDK platform for the user's identity. On success it stores the platform
 * key in currentPlatform and calls requestLogin, which logs in on the server on a background task.
 * A result publishes the account to MyApplication and the bus and finishes with RESULT_OK; a
 * failure shows a toast and leaves the screen open for another try.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import com.sollalix.shiyuankanshu.MyApplication;
import com.sollalix.shiyuankanshu.R;
import com.sollalix.shiyuankanshu.api.ApiClient;
import com.sollalix.shiyuankanshu.event.BusProvider;
import com.sollalix.shiyuankanshu.event.LoginEvent;
import com.sollalix.shiyuankanshu.model.Account;
import com.sollalix.shiyuankanshu.task.ApiAsyncTask2;
import com.sollalix.shiyuankanshu.ui.BaseActivity;
import com.sollalix.shiyuankanshu.util.ErrorToastUtil;

import java.io.IOException;
import java.util.HashMap;

/** Login screen (QQ, WeChat, Weibo, Xiaomi); owner of the login button listeners. */
public class AuthLoginActivity extends BaseActivity {
    /** Platform keys sent with a login: QZone, Wechat, SinaWeibo, Xiaomi. */
    public static final String[] LOGIN_PLATFORMS = {"QQ", "WeiXin", "SinaWeibo", "XiaoMi"};
    /**
     * Written in onComplete just before requestLogin and read by that task's doInBackground, so it
     * must be set before the login request starts.
     */
    String currentPlatform;

    /** Where the login was started; LoginEvent hands it back. */
    public enum Source {
        HOME
    }

    /**
     * Adds no "KEY_SOURCE" extra, so LoginEvent gets a null source unless the caller puts one.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, AuthLoginActivity.class);
    }

    /** Signs in on the ShareSDK platform, then logs in with that identity. */
    static void authorize(final AuthLoginActivity activity, View view, String platformName, final String platformKey,
            boolean showUser) {
        // platformName selects the ShareSDK platform, while platformKey is what is sent to the
        // server as the platform.
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                activity.currentPlatform = platformKey;
                // The platform's own name goes to the server as appId, and the "id" from the
                // result map goes as authResult; a missing id becomes the string "null" through
                // String.valueOf.
                activity.requestLogin(platform.getName(), String.valueOf(res.get("id")));
            }

            @Override
            public void onError(Platform platform, int action, Throwable error) {
                // Errors and cancellations show the same retry toast.
                onCancel(platform, action);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ErrorToastUtil.show(activity, "授权未完成，请重试");
            }
        });
        // showUser fetches the user's profile, and authorize only signs in; either way the
        // listener above receives the result.
        if (showUser) {
            platform.showUser(null);
        } else {
            platform.authorize();
        }
    }

    /** Logs in on the server; stores the account, posts LoginEvent and closes. */
    void requestLogin(final String appId, final String authResult) {
        // Started with no parameters; the task reads its inputs from the captured arguments and
        // from currentPlatform.
        new ApiAsyncTask2<Account>() {
            @Override
            protected Account doInBackground(String... params) {
                try {
                    return ApiClient.getApi().login(currentPlatform, appId, authResult);
                } catch (IOException e) {
                    // An IOException becomes a null account, which onPostExecute reports as a
                    // failed login.
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Account account) {
                if (account == null) {
                    ErrorToastUtil.show(AuthLoginActivity.this, "登录失败，请重试");
                } else {
                    MyApplication.getInstance().setAccount(account);
                    // The source comes from the "KEY_SOURCE" extra and is null when the extra is
                    // missing.
                    BusProvider.getInstance().post(new LoginEvent(account, (Source) getIntent().getSerializableExtra("KEY_SOURCE")));
                    // RESULT_OK lets a caller that used startActivityForResult see the success
                    // before the screen closes.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("登录");
        setContentView(R.layout.activity_auth_login);
        // Each of the four entries passes its displayed text to its listener, so the labels in the
        // layout feed the login choice.
        for (int id : new int[] {R.id.login_qq, R.id.login_wechat, R.id.login_weibo, R.id.login_xiaomi}) {
            TextView entry = (TextView) findViewById(id);
            entry.setOnClickListener(new AuthLoginClickListener(this, entry.getText().toString()));
        }
        // The icons get their own platform listeners, separate from the text entries above.
        findViewById(R.id.login_qq_icon).setOnClickListener(new QZoneLoginClickListener(this));
        findViewById(R.id.login_weibo_icon).setOnClickListener(new SinaLoginClickListener(this));
        findViewById(R.id.login_agreement).setOnClickListener(new UserAgreementClickListener(this));
    }
}
