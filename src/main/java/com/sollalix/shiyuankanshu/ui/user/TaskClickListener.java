package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;
import android.view.View;

import com.sollalix.shiyuankanshu.util.ActionLogUtils;

final class TaskClickListener
  implements View.OnClickListener
{
  private UserInfoActivity activity;

  TaskClickListener(UserInfoActivity paramUserInfoActivity)
  {
    this.activity = paramUserInfoActivity;
  }

  /**
   * Opens the task screen without a login check, then logs the click.
   */
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, UserTaskActivity.class);
    this.activity.startActivity(localIntent);
    ActionLogUtils.logClick(this.activity, "任务中心");
  }
}
