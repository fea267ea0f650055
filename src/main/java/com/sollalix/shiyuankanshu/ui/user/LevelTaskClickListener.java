/*
 * Moves from UserLevelActivity to TaskCenterActivity: it starts the task center, then finishes the
 * level screen, which removes that screen from the back stack.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;
import android.view.View;

import com.sollalix.shiyuankanshu.ui.welfare.TaskCenterActivity;

final class LevelTaskClickListener
  implements View.OnClickListener
{
  private UserLevelActivity activity;

  LevelTaskClickListener(UserLevelActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    Intent intent = new Intent(this.activity, TaskCenterActivity.class);
    this.activity.startActivity(intent);
    this.activity.finish();
  }
}
