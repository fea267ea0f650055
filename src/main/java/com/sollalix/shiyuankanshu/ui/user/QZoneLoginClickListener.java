/*
 * Starts QQ sign-in through AuthLoginActivity.authorize with LOGIN_PLATFORMS entry 0, passing true
 * as the last argument where AuthLoginClickListener passes false.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.view.View;

import cn.sharesdk.tencent.qzone.QZone;

final class QZoneLoginClickListener
  implements View.OnClickListener
{
  private AuthLoginActivity activity;

  QZoneLoginClickListener(AuthLoginActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    AuthLoginActivity.authorize(this.activity, view, QZone.NAME, AuthLoginActivity.LOGIN_PLATFORMS[0], true);
  }
}
