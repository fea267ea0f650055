package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;
import android.view.View;

import com.sollalix.shiyuankanshu.util.ActionLogUtils;

final class LevelClickListener
  implements View.OnClickListener
{
  private UserInfoActivity activity;

  LevelClickListener(UserInfoActivity paramUserInfoActivity)
  {
    this.activity = paramUserInfoActivity;
  }

  /**
   * Opens the level screen with no login check, then logs the click.
   */
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, UserLevelActivity.class);
    this.activity.startActivity(localIntent);
    ActionLogUtils.logClick(this.activity, "经验等级");
  }
}
