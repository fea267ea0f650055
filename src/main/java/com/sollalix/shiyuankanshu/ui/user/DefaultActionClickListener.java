package com.sollalix.shiyuankanshu.ui.user;

import android.view.View;

final class DefaultActionClickListener
  implements View.OnClickListener
{
  private UserInfoActivity activity;

  DefaultActionClickListener(UserInfoActivity paramUserInfoActivity)
  {
    this.activity = paramUserInfoActivity;
  }

  /**
   * Every click is forwarded to openMarket, and the clicked view is ignored.
   */
  public final void onClick(View paramView)
  {
    UserInfoActivity.openMarket(this.activity);
  }
}
