/*
 * Opens UserVIPActivity from the user info screen, then logs the click under the VIP-level label.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;
import android.view.View;

import com.sollalix.shiyuankanshu.util.ActionLogUtils;

final class VipClickListener
  implements View.OnClickListener
{
  private UserInfoActivity activity;

  VipClickListener(UserInfoActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    Intent intent = new Intent(this.activity, UserVIPActivity.class);
    this.activity.startActivity(intent);
    // Reached only after startActivity returns.
    ActionLogUtils.logClick(this.activity, "VIP等级");
  }
}
