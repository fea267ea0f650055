package com.sollalix.shiyuankanshu.ui.user;

import android.view.View;

import com.sollalix.shiyuankanshu.util.AccountManager;

final class FragmentLoginClickListener
  implements View.OnClickListener
{
  private UserInfoFragment fragment;

  FragmentLoginClickListener(UserInfoFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View view)
  {
    // Logged-in users go to openPayAccount. Everyone else gets the login screen, started from the
    // fragment.
    if (AccountManager.isLoggedIn())
    {
      UserInfoFragment.openPayAccount(this.fragment);
      return;
    }
    this.fragment.startActivity(AuthLoginActivity.createIntent(this.fragment.getActivity()));
  }
}
