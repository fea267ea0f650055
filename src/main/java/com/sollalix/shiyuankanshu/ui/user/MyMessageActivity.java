package com.sollalix.shiyuankanshu.ui.user;

import android.os.Bundle;

import com.sollalix.shiyuankanshu.ui.BaseActivity;

/** My messages screen, opened from the home menu and the user centre. */
public class MyMessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("我的消息");
        setContentText("我的消息");
    }
}
