package com.sollalix.shiyuankanshu.ui.user;

import android.os.Bundle;

import com.sollalix.shiyuankanshu.ui.BaseActivity;

/** VIP screen, opened from the user centre; owner of VipIntentClickListener. */
public class UserVIPActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("VIP");
        // TODO: VIP entries that get VipIntentClickListener with their Intent (user centre issue)
    }
}
