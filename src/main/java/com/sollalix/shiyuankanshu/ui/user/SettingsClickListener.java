/*
 * Opens SettingsActivity from the user info screen with the from_user_info extra set to true, then
 * logs the click under the settings-center label.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;
import android.view.View;

import com.sollalix.shiyuankanshu.ui.SettingsActivity;
import com.sollalix.shiyuankanshu.util.ActionLogUtils;

final class SettingsClickListener
  implements View.OnClickListener
{
  private UserInfoActivity activity;

  SettingsClickListener(UserInfoActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    Intent intent = new Intent(this.activity, SettingsActivity.class);
    // FragmentSettingsClickListener sets the same key and value.
    intent.putExtra("from_user_info", true);
    this.activity.startActivity(intent);
    ActionLogUtils.logClick(this.activity, "设置中心");
  }
}
