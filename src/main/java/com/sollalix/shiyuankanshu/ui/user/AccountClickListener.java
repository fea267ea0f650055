package com.sollalix.shiyuankanshu.ui.user;

import android.view.View;

import com.umeng.a.b_2;
import com.sollalix.shiyuankanshu.util.ActionLogUtils;

final class AccountClickListener
  implements View.OnClickListener
{
  private UserInfoActivity activity;

  AccountClickListener(UserInfoActivity paramUserInfoActivity)
  {
    this.activity = paramUserInfoActivity;
  }

  public final void onClick(View paramView)
  {
    // openPayAccount runs before both calls that follow, b_2.a and then the click log.
    UserInfoActivity.openPayAccount(this.activity);
    b_2.a(this.activity, "my_account_click");
    ActionLogUtils.logClick(this.activity, "我的账户");
  }
}
