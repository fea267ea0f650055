/*
 * Shows VIP status from the saved user info and points the action text at the next screen. A null
 * copy, or a getLastDay() of zero or less, counts as no VIP; for example, 12 days shows
 * "VIP，剩余12天".
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.sollalix.shiyuankanshu.MyApplication;
import com.sollalix.shiyuankanshu.R;
import com.sollalix.shiyuankanshu.model.Account;
import com.sollalix.shiyuankanshu.model.UserInfo;
import com.sollalix.shiyuankanshu.ui.BaseActivity;
import com.sollalix.shiyuankanshu.util.AccountManager;

/** VIP (monthly package) screen, opened from the user centre; owner of VipIntentClickListener. */
public class UserVIPActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("VIP");
        setContentView(R.layout.activity_user_entry);
        UserInfo userInfo = (UserInfo) MyApplication.getInstance().getObject("savedObject_userinfo");
        ((TextView) findViewById(R.id.user_entry_state)).setText(userInfo == null || userInfo.getLastDay() <= 0
                ? "未开通VIP" : "VIP，剩余" + userInfo.getLastDay() + "天");
        Account account = AccountManager.getAccount();
        // The target is chosen once, in onCreate: the login screen when no account is stored,
        // otherwise the pay account screen with that account's token; logging in meanwhile doesn't
        // change it until the screen is created again.
        Intent intent = account == null ? AuthLoginActivity.createIntent(this) : PayAccountActivity.createIntent(this, account.getToken());
        TextView entry = (TextView) findViewById(R.id.user_entry_action);
        entry.setText("开通VIP");
        entry.setOnClickListener(new VipIntentClickListener(this, intent));
    }
}
