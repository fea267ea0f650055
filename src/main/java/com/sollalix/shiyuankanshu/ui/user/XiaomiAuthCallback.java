/*
 * Completes a Xiaomi sign-in started by AuthLoginClickListener: a failure shows a short toast
 * asking the user to authorize again, and a success records the Xiaomi platform and requests
 * login.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.widget.Toast;

import com.sollalix.shiyuankanshu.AppConfig;
import com.sollalix.shiyuankanshu.util.xiaomi.XiaomiLoginCallback;

final class XiaomiAuthCallback
  implements XiaomiLoginCallback
{
  private AuthLoginClickListener listener;

  XiaomiAuthCallback(AuthLoginClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void onAuthFailure()
  {
    Toast.makeText(this.listener.activity, "小米授权异常，请重新授权", Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onAuthSuccess(String authResult)
  {
    try
    {
      // The platform is set to LOGIN_PLATFORMS entry 3 before requestLogin, which receives the
      // Xiaomi app id as a string along with the auth result.
      this.listener.activity.currentPlatform = AuthLoginActivity.LOGIN_PLATFORMS[3];
      this.listener.activity.requestLogin(String.valueOf(AppConfig.XIAOMI_APP_ID), authResult);
      return;
    }
    catch (Exception e)
    {
      // Login errors are ignored here
    }
  }
}
