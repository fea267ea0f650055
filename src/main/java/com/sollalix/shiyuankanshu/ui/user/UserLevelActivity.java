/*
 * Shows the level from the user info that the user centre saved under "savedObject_userinfo", or
 * "等级未知" when none is saved, and sets a LevelTaskClickListener on the action text. Because it
 * reads the saved copy, the level is only as fresh as the last user-centre load.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.os.Bundle;
import android.widget.TextView;

import com.sollalix.shiyuankanshu.MyApplication;
import com.sollalix.shiyuankanshu.R;
import com.sollalix.shiyuankanshu.model.UserInfo;
import com.sollalix.shiyuankanshu.ui.BaseActivity;

/** My level screen, opened from the user centre (the level of the user info it loaded); owner of LevelTaskClickListener. */
public class UserLevelActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("我的等级");
        setContentView(R.layout.activity_user_entry);
        UserInfo userInfo = (UserInfo) MyApplication.getInstance().getObject("savedObject_userinfo");
        ((TextView) findViewById(R.id.user_entry_state)).setText(userInfo == null ? "等级未知" : "当前等级 Lv." + userInfo.getLv());
        TextView tasks = (TextView) findViewById(R.id.user_entry_action);
        tasks.setText("做任务，升等级");
        tasks.setOnClickListener(new LevelTaskClickListener(this));
    }
}
