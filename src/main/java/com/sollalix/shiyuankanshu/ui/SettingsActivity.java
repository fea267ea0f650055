package com.sollalix.shiyuankanshu.ui;

import android.os.Bundle;

/** Settings screen, opened from the home menu and the user centre (extra "from_user_info"). */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("设置");
        setContentText(getIntent().getBooleanExtra("from_user_info", false) ? "个人中心" : "设置");
    }
}
