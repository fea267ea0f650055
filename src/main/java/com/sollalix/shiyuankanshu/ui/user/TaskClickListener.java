/*
 * Opens UserTaskActivity from the user info screen, then logs the click under the task-center
 * label.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;
import android.view.View;

import com.sollalix.shiyuankanshu.util.ActionLogUtils;

final class TaskClickListener
  implements View.OnClickListener
{
  private UserInfoActivity activity;

  TaskClickListener(UserInfoActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    Intent intent = new Intent(this.activity, UserTaskActivity.class);
    this.activity.startActivity(intent);
    // Reached only if startActivity returns without throwing.
    ActionLogUtils.logClick(this.activity, "任务中心");
  }
}
