package com.sollalix.shiyuankanshu.util.xunfeiutil;

import android.os.Bundle;

import com.sollalix.shiyuankanshu.ui.BaseActivity;

/**
 * The read-aloud speaker settings screen; shows what it was opened with (extra "tag").
 */
public class SpeakerSetting extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("发音人设置");
        setContentText("tag: " + getIntent().getStringExtra("tag"));
    }
}
