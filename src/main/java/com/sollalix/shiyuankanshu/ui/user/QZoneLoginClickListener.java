package com.sollalix.shiyuankanshu.ui.user;

import android.view.View;

import cn.sharesdk.tencent.qzone.QZone;

final class QZoneLoginClickListener
  implements View.OnClickListener
{
  private AuthLoginActivity activity;

  QZoneLoginClickListener(AuthLoginActivity paramAuthLoginActivity)
  {
    this.activity = paramAuthLoginActivity;
  }

  public final void onClick(View paramView)
  {
    AuthLoginActivity localAuthLoginActivity = this.activity;
    String str1 = QZone.NAME;
    String str2 = AuthLoginActivity.LOGIN_PLATFORMS[0];
    // Makes the same call as the QZone branch of AuthLoginClickListener with index 0, but with
    // true as the final flag.
    AuthLoginActivity.authorize(localAuthLoginActivity, paramView, str1, str2, true);
  }
}
