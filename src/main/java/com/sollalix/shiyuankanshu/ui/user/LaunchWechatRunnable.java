/*
 * Delayed task posted by WechatOfficialClickListener: it copies the WeChat name through
 * UserInfoActivity, then starts WeChat's launch intent when the package manager returns one.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;

final class LaunchWechatRunnable
  implements Runnable
{
  private WechatOfficialClickListener clickListener;

  LaunchWechatRunnable(WechatOfficialClickListener clickListener)
  {
    this.clickListener = clickListener;
  }

  public final void run()
  {
    // The copy runs whether or not WeChat is installed.
    UserInfoActivity.copyWechatName(this.clickListener.activity);
    // Opens WeChat only when it is installed
    if (this.clickListener.activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm") != null)
    {
      Intent intent = this.clickListener.activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
      if (intent != null)
        this.clickListener.activity.startActivity(intent);
    }
  }
}
