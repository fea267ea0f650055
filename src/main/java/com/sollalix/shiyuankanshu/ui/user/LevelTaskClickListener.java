package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;
import android.view.View;

import com.sollalix.shiyuankanshu.ui.welfare.TaskCenterActivity;

final class LevelTaskClickListener
  implements View.OnClickListener
{
  private UserLevelActivity activity;

  LevelTaskClickListener(UserLevelActivity paramUserLevelActivity)
  {
    this.activity = paramUserLevelActivity;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, TaskCenterActivity.class);
    this.activity.startActivity(localIntent);
    // The level screen finishes after starting the task center, so Back does not return to it.
    this.activity.finish();
  }
}
