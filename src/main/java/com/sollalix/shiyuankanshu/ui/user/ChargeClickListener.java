package com.sollalix.shiyuankanshu.ui.user;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollalix.shiyuankanshu.util.ChargeDialog;

final class ChargeClickListener
  implements View.OnClickListener
{
  private UserInfoActivity activity;

  ChargeClickListener(UserInfoActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    // Each click builds a fresh ChargeDialog. MobclickAgent.onEvent is called after show() returns.
    new ChargeDialog(this.activity).show();
    MobclickAgent.onEvent(this.activity, "charge_click_count");
  }
}
