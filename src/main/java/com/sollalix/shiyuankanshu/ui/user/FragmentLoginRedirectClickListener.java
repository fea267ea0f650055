/*
 * Sends a guest to the login screen built by AuthLoginActivity.createIntent; a click while logged
 * in returns at once and does nothing.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.view.View;

import com.sollalix.shiyuankanshu.util.AccountManager;

final class FragmentLoginRedirectClickListener
  implements View.OnClickListener
{
  private UserInfoFragment fragment;

  FragmentLoginRedirectClickListener(UserInfoFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View view)
  {
    if (AccountManager.isLoggedIn())
      return;
    this.fragment.startActivity(AuthLoginActivity.createIntent(this.fragment.getActivity()));
  }
}
