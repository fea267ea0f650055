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
   * Every click is forwarded to access$3700, and the clicked view is ignored.
   */
  public final void onClick(View paramView)
  {
    UserInfoActivity.access$3700(this.activity);
  }
}
