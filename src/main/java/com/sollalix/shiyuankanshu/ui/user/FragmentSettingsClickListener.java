/*
 * Opens SettingsActivity from the fragment with the from_user_info extra set to true, then logs
 * the click under the settings-center label, as SettingsClickListener does for the activity.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;
import android.view.View;

import com.sollalix.shiyuankanshu.ui.SettingsActivity;
import com.sollalix.shiyuankanshu.util.ActionLogUtils;

final class FragmentSettingsClickListener
  implements View.OnClickListener
{
  private UserInfoFragment fragment;

  FragmentSettingsClickListener(UserInfoFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View view)
  {
    Intent intent = new Intent(this.fragment.getActivity(), SettingsActivity.class);
    intent.putExtra("from_user_info", true);
    this.fragment.startActivity(intent);
    // Logged against the host activity only after startActivity returns.
    ActionLogUtils.logClick(this.fragment.getActivity(), "设置中心");
  }
}
