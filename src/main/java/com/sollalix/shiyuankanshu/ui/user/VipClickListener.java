package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;
import android.view.View;

import com.sollalix.shiyuankanshu.util.ActionLogUtils;

final class VipClickListener
  implements View.OnClickListener
{
  private UserInfoActivity activity;

  VipClickListener(UserInfoActivity paramUserInfoActivity)
  {
    this.activity = paramUserInfoActivity;
  }

  /**
   * Opens the VIP screen for any user, logged in or not, and logs the click afterwards.
   */
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, UserVIPActivity.class);
    this.activity.startActivity(localIntent);
    ActionLogUtils.logClick(this.activity, "VIP等级");
  }
}
