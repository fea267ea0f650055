package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;

final class LaunchWechatRunnable
  implements Runnable
{
  private WechatOfficialClickListener clickListener;

  LaunchWechatRunnable(WechatOfficialClickListener paramWechatOfficialClickListener)
  {
    this.clickListener = paramWechatOfficialClickListener;
  }

  public final void run()
  {
    // This runs before the package check, so it happens even when com.tencent.mm has no launch
    // intent.
    UserInfoActivity.copyWechatName(this.clickListener.activity);
    // Opens WeChat only when it is installed
    if (this.clickListener.activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm") != null)
    {
      // The launch intent is fetched a second time and rechecked before it is started.
      Intent localIntent = this.clickListener.activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
      if (localIntent != null)
        this.clickListener.activity.startActivity(localIntent);
    }
  }
}
