package com.sollalix.shiyuankanshu.ui.user;

import android.view.View;

final class FragmentRefreshClickListener
  implements View.OnClickListener
{
  private UserInfoFragment fragment;

  FragmentRefreshClickListener(UserInfoFragment fragment)
  {
    this.fragment = fragment;
  }

  /**
   * Every click is forwarded to openModifyUserInfo without checking login state.
   */
  public final void onClick(View view)
  {
    UserInfoFragment.openModifyUserInfo(this.fragment);
  }
}
