/*
 * Handles a click on the monthly package entry: logged-in users get a monthly-entry log and a new
 * MonthlyPackageDialog, and guests get the login screen.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;
import android.view.View;

import com.sollalix.shiyuankanshu.util.AccountManager;
import com.sollalix.shiyuankanshu.util.ActionLogUtils;
import com.sollalix.shiyuankanshu.util.MonthlyPackageDialog;

final class MonthlyPackageClickListener
  implements View.OnClickListener
{
  private UserInfoActivity activity;

  MonthlyPackageClickListener(UserInfoActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    if (AccountManager.isLoggedIn())
    {
      ActionLogUtils.logMonthlyEntry(this.activity, "个人中心页面开通包月");
      new MonthlyPackageDialog(this.activity).show();
    }
    else
    {
      Intent intent = AuthLoginActivity.createIntent(this.activity);
      this.activity.startActivity(intent);
    }
    // Runs on both branches, so each click is logged whether or not the user is logged in.
    ActionLogUtils.logClick(this.activity, "包月");
  }
}
