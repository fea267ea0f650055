package com.sollalix.shiyuankanshu.ui.user;

import android.os.Bundle;

import com.sollalix.shiyuankanshu.ui.BaseActivity;

/** My topics screen, opened from the user centre. */
public class UserTopicActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("我的话题");
        setContentText("我的话题");
    }
}
