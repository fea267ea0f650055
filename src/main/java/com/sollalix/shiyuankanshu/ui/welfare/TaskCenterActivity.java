package com.sollalix.shiyuankanshu.ui.welfare;

import android.os.Bundle;

import com.sollalix.shiyuankanshu.ui.BaseActivity;

/**
 * The welfare centre: the user's tasks and their rewards.
 */
public class TaskCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("福利中心");
        // TODO: the task rows (WelfareTaskItem); extra "bindSuccess" after binding a phone (welfare centre)
        setContentText("福利中心");
    }
}
