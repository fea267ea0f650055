package com.sollalix.shiyuankanshu.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sollalix.shiyuankanshu.ui.BaseActivity;

/** Edit profile screen; opened with the time of the last nickname change (and a phone number from the book city). */
public class ModifyUserInfoActivity extends BaseActivity {

    public static Intent createIntent(Context context, long nicknameUpdatedTime) {
        return new Intent(context, ModifyUserInfoActivity.class).putExtra("nickname_updated_time", nicknameUpdatedTime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("修改资料");
        setContentText(getIntent().getLongExtra("nickname_updated_time", 0L) + " " + getIntent().getStringExtra("phoneNumber"));
    }
}
