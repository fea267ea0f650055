package com.sollalix.shiyuankanshu.ui.user;

import android.os.Bundle;

import com.sollalix.shiyuankanshu.ui.BaseActivity;

/** My book lists screen, opened from the user centre. */
public class UserUGCActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("我的书单");
        setContentText("我的书单");
    }
}
