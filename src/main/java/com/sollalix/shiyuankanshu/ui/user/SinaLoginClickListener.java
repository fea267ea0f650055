/*
 * Starts Weibo sign-in through AuthLoginActivity.authorize with LOGIN_PLATFORMS entry 2 and true
 * as the last argument, where the label-driven AuthLoginClickListener passes false.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.view.View;

import cn.sharesdk.sina.weibo.SinaWeibo;

final class SinaLoginClickListener
  implements View.OnClickListener
{
  private AuthLoginActivity activity;

  SinaLoginClickListener(AuthLoginActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    AuthLoginActivity.authorize(this.activity, view, SinaWeibo.NAME, AuthLoginActivity.LOGIN_PLATFORMS[2], true);
  }
}
