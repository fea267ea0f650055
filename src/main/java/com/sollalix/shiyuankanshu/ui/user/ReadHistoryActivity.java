package com.sollalix.shiyuankanshu.ui.user;

import android.os.Bundle;

import com.sollalix.shiyuankanshu.ui.BaseActivity;

/** Reading history screen, opened from the user centre. */
public class ReadHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("阅读记录");
        setContentText("阅读记录");
    }
}
