package com.sollalix.shiyuankanshu.ui.user;

import android.view.View;

final class FragmentRefreshClickListener
  implements View.OnClickListener
{
  private UserInfoFragment fragment;

  FragmentRefreshClickListener(UserInfoFragment paramUserInfoFragment)
  {
    this.fragment = paramUserInfoFragment;
  }

  /**
   * Every click is forwarded to access$4400 without checking login state.
   */
  public final void onClick(View paramView)
  {
    UserInfoFragment.access$4400(this.fragment);
  }
}
