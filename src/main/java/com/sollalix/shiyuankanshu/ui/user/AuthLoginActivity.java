package com.sollalix.shiyuankanshu.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sollalix.shiyuankanshu.ui.BaseActivity;

/** Login screen (QQ, WeChat, Weibo, Xiaomi); owner of the login button listeners. */
public class AuthLoginActivity extends BaseActivity {
    /** Platform keys sent with a login: QZone, Wechat, SinaWeibo, Xiaomi. */
    public static final String[] LOGIN_PLATFORMS = {"QQ", "WeiXin", "SinaWeibo", "XiaoMi"};
    String currentPlatform;

    /** Where the login was started; LoginEvent hands it back. */
    public enum Source {
        HOME
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, AuthLoginActivity.class);
    }

    static void authorize(AuthLoginActivity activity, View view, String platformName, String platformKey,
            boolean singleButton) {
        // TODO: authorize on the ShareSDK platform, then requestLogin (login issue)
    }

    void requestLogin(String appId, String authResult) {
        // TODO: log in on the server, store the account, post LoginEvent with the Source (login issue)
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("登录");
        // TODO: login buttons with AuthLoginClickListener, QZone/SinaLoginClickListener, UserAgreementClickListener (login issue)
    }
}
