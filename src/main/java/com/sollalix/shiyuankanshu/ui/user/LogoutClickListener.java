package com.sollalix.shiyuankanshu.ui.user;

import android.view.View;

import com.sollalix.shiyuankanshu.MyApplication;
import com.sollalix.shiyuankanshu.util.AccountManager;
import com.sollalix.shiyuankanshu.util.ActionLogUtils;

final class LogoutClickListener
  implements View.OnClickListener
{
  private UserInfoActivity activity;

  LogoutClickListener(UserInfoActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    // Any exception is only printed. If the logout report throws, logout and the click log
    // are both skipped.
    try
    {
      // Report "3" is sent only while MyApplication.accountReportEnabled is set.
      if (MyApplication.accountReportEnabled)
        AccountManager.reportLogout(this.activity, "3");
      UserInfoActivity.logout(this.activity);
      ActionLogUtils.logClick(this.activity, "退出登录");
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
