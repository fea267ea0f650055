/*
 * Opens UserLevelActivity from the user info screen and then logs the click under its
 * experience-level label.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;
import android.view.View;

import com.sollalix.shiyuankanshu.util.ActionLogUtils;

final class LevelClickListener
  implements View.OnClickListener
{
  private UserInfoActivity activity;

  LevelClickListener(UserInfoActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    Intent intent = new Intent(this.activity, UserLevelActivity.class);
    this.activity.startActivity(intent);
    // Logged only after startActivity returns without throwing.
    ActionLogUtils.logClick(this.activity, "经验等级");
  }
}
