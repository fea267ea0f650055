package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;
import android.view.View;

final class VipIntentClickListener
  implements View.OnClickListener
{
  private UserVIPActivity activity;
  private Intent intent;

  VipIntentClickListener(UserVIPActivity paramUserVIPActivity, Intent paramIntent)
  {
    this.activity = paramUserVIPActivity;
    this.intent = paramIntent;
  }

  /**
   * Starts the intent given at construction. The same Intent object is reused on every click.
   */
  public final void onClick(View paramView)
  {
    this.activity.startActivity(this.intent);
  }
}
