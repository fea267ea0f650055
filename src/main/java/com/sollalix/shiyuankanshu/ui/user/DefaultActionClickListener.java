package com.sollalix.shiyuankanshu.ui.user;

import android.view.View;

final class DefaultActionClickListener
  implements View.OnClickListener
{
  private UserInfoActivity activity;

  DefaultActionClickListener(UserInfoActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Every click is forwarded to openMarket, and the clicked view is ignored.
   */
  public final void onClick(View view)
  {
    UserInfoActivity.openMarket(this.activity);
  }
}
