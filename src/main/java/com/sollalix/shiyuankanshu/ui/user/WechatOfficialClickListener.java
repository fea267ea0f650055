package com.sollalix.shiyuankanshu.ui.user;

import android.view.View;

import com.sollalix.shiyuankanshu.util.ActionLogUtils;
import com.sollalix.shiyuankanshu.util.ErrorToastUtil;

final class WechatOfficialClickListener
  implements View.OnClickListener
{
  final UserInfoActivity activity;

  WechatOfficialClickListener(UserInfoActivity paramUserInfoActivity)
  {
    this.activity = paramUserInfoActivity;
  }

  public final void onClick(View paramView)
  {
    ErrorToastUtil.showToast(this.activity, 2131165378);
    // The toast goes up first and the launch runs 2000 ms later on the activity's handler, after
    // the toast has appeared.
    this.activity.handler.postDelayed(new LaunchWechatRunnable(this), 2000L);
    ActionLogUtils.logClick(this.activity, "微信公众号");
  }
}
