/*
 * Shows the "from" string that createIntent passes as its content text; if the screen is started
 * without that extra, getStringExtra returns null.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sollalix.shiyuankanshu.ui.BaseActivity;

/** "Follow us on WeChat" screen; shows where it was opened from. */
public class UserFollowWeixinActivity extends BaseActivity {

    public static Intent createIntent(Context context, String from) {
        return new Intent(context, UserFollowWeixinActivity.class).putExtra("from", from);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("关注微信");
        setContentText(getIntent().getStringExtra("from"));
    }
}
