package com.sollalix.shiyuankanshu.ui.user;

import android.os.Bundle;

import com.sollalix.shiyuankanshu.ui.BaseActivity;

/** My tasks screen, opened from the user centre. */
public class UserTaskActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("我的任务");
        setContentText("我的任务");
    }
}
