/*
 * Shows a new MonthlyPackageDialog over the fragment's activity for logged-in users, and otherwise
 * starts the login screen from the fragment.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.view.View;

import com.sollalix.shiyuankanshu.util.AccountManager;
import com.sollalix.shiyuankanshu.util.MonthlyPackageDialog;

final class FragmentMonthlyClickListener
  implements View.OnClickListener
{
  private UserInfoFragment fragment;

  FragmentMonthlyClickListener(UserInfoFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View view)
  {
    if (AccountManager.isLoggedIn())
    {
      new MonthlyPackageDialog(this.fragment.getActivity()).show();
      // Returning here keeps a logged-in click from also opening the login screen.
      return;
    }
    this.fragment.startActivity(AuthLoginActivity.createIntent(this.fragment.getActivity()));
  }
}
