package com.sollalix.shiyuankanshu.ui.user;

import android.view.View;

import cn.sharesdk.sina.weibo.SinaWeibo;

final class SinaLoginClickListener
  implements View.OnClickListener
{
  private AuthLoginActivity activity;

  SinaLoginClickListener(AuthLoginActivity paramAuthLoginActivity)
  {
    this.activity = paramAuthLoginActivity;
  }

  public final void onClick(View paramView)
  {
    AuthLoginActivity localAuthLoginActivity = this.activity;
    String str1 = SinaWeibo.NAME;
    String str2 = AuthLoginActivity.LOGIN_PLATFORMS[2];
    // Makes the same call as the SinaWeibo branch of AuthLoginClickListener, but passes true as
    // the last argument.
    AuthLoginActivity.authorize(localAuthLoginActivity, paramView, str1, str2, true);
  }
}
