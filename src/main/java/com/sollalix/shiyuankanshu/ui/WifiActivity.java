package com.sollalix.shiyuankanshu.ui;

import android.os.Bundle;

/** "Send books over WiFi" screen, opened from the home menu. */
public class WifiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("WiFi传书");
        setContentText("WiFi传书");
    }
}
