/*
 * Starts a prepared intent from UserVIPActivity on each click; the caller builds the intent once
 * and it is reused as given for every click.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;
import android.view.View;

final class VipIntentClickListener
  implements View.OnClickListener
{
  private UserVIPActivity activity;
  private Intent intent;

  VipIntentClickListener(UserVIPActivity activity, Intent intent)
  {
    this.activity = activity;
    this.intent = intent;
  }

  public final void onClick(View view)
  {
    this.activity.startActivity(this.intent);
  }
}
