package com.sollalix.shiyuankanshu.ui.user;

import android.view.View;

import com.sollalix.shiyuankanshu.util.AccountManager;

final class FragmentSafeClickListener
  implements View.OnClickListener
{
  private UserInfoFragment fragment;

  FragmentSafeClickListener(UserInfoFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View view)
  {
    // An exception from the login check, logout or the login intent is printed, and the click
    // does nothing.
    try
    {
      if (AccountManager.isLoggedIn())
      {
        UserInfoFragment.logout(this.fragment);
        return;
      }
      this.fragment.startActivity(AuthLoginActivity.createIntent(this.fragment.getActivity()));
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
