/*
 * Turns a login button click into a sign-in through the platform named by the label passed in. The
 * QQ, WeChat and Weibo labels call AuthLoginActivity.authorize with LOGIN_PLATFORMS entries 0, 1
 * and 2 and false as the last argument, and the Xiaomi label hands a XiaomiAuthCallback to
 * XiaomiLoginHelper.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.view.View;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import com.sollalix.shiyuankanshu.util.xiaomi.XiaomiLoginHelper;

final class AuthLoginClickListener
  implements View.OnClickListener
{
  /**
   * Read by XiaomiAuthCallback through this listener, so it is not private.
   */
  final AuthLoginActivity activity;
  private String loginType;

  AuthLoginClickListener(AuthLoginActivity activity, String loginType)
  {
    this.activity = activity;
    this.loginType = loginType;
  }

  public final void onClick(View view)
  {
    try
    {
      // A label that matches none of the four strings leaves the click without effect, and any
      // exception from a branch is only printed.
      if ("QQ登录".equals(this.loginType))
      {
        AuthLoginActivity.authorize(this.activity, view, QZone.NAME, AuthLoginActivity.LOGIN_PLATFORMS[0], false);
      }
      else if ("微信登录".equals(this.loginType))
      {
        AuthLoginActivity.authorize(this.activity, view, Wechat.NAME, AuthLoginActivity.LOGIN_PLATFORMS[1], false);
      }
      else if ("微博登录".equals(this.loginType))
      {
        AuthLoginActivity.authorize(this.activity, view, SinaWeibo.NAME, AuthLoginActivity.LOGIN_PLATFORMS[2], false);
      }
      else if ("小米登录".equals(this.loginType))
      {
        XiaomiLoginHelper.authorize(this.activity, new XiaomiAuthCallback(this));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
