package com.sollalix.shiyuankanshu.ui.user;

import android.os.Bundle;

import com.sollalix.shiyuankanshu.ui.BaseActivity;

/** My level screen, opened from the user centre; owner of LevelTaskClickListener. */
public class UserLevelActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("我的等级");
        // TODO: level view and the "go to tasks" view with LevelTaskClickListener (user centre issue)
    }
}
