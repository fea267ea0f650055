package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;
import android.view.View;

import com.sollalix.shiyuankanshu.ui.SettingsActivity;
import com.sollalix.shiyuankanshu.util.ActionLogUtils;

final class SettingsClickListener
  implements View.OnClickListener
{
  private UserInfoActivity activity;

  SettingsClickListener(UserInfoActivity paramUserInfoActivity)
  {
    this.activity = paramUserInfoActivity;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, SettingsActivity.class);
    // Marks the user info page as the entry point. The fragment listener puts the same extra.
    localIntent.putExtra("from_user_info", true);
    this.activity.startActivity(localIntent);
    ActionLogUtils.logClick(this.activity, "设置中心");
  }
}
