package com.sollalix.shiyuankanshu.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sollalix.shiyuankanshu.ui.BaseActivity;

/** My account (balance) screen, opened with the login token, which is not shown. */
public class PayAccountActivity extends BaseActivity {

    public static Intent createIntent(Context context, String token) {
        return new Intent(context, PayAccountActivity.class).putExtra("token", token);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("我的账户");
        setContentText("我的账户");
    }
}
