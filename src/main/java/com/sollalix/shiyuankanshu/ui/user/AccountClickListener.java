package com.sollalix.shiyuankanshu.ui.user;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollalix.shiyuankanshu.util.ActionLogUtils;

final class AccountClickListener
  implements View.OnClickListener
{
  private UserInfoActivity activity;

  AccountClickListener(UserInfoActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    // openPayAccount runs before both calls that follow, MobclickAgent.onEvent and then the click log.
    UserInfoActivity.openPayAccount(this.activity);
    MobclickAgent.onEvent(this.activity, "my_account_click");
    ActionLogUtils.logClick(this.activity, "我的账户");
  }
}
