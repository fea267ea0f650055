package com.sollalix.shiyuankanshu.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.sollalix.shiyuankanshu.ui.BaseActivity;

/** User centre screen, opened with the login token; owner of the user-centre row listeners. */
public class UserInfoActivity extends BaseActivity {
    Handler handler = new UserInfoHandler(this);

    public static Intent createIntent(Context context, String token) {
        return new Intent(context, UserInfoActivity.class).putExtra("token", token);
    }

    static void openMarket(UserInfoActivity activity) {
        // TODO: open this app's page in the market (user centre issue)
    }

    static void openPayAccount(UserInfoActivity activity) {
        // TODO: open PayAccountActivity with the token (user centre issue)
    }

    static void copyWechatName(UserInfoActivity activity) {
        // TODO: copy the WeChat account name to the clipboard (user centre issue)
    }

    static void logout(UserInfoActivity activity) {
        // TODO: log out and reset the screen (user centre issue)
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("个人中心");
        // TODO: rows that get AccountClickListener ... WechatOfficialClickListener (user centre issue)
    }
}
