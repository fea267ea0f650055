/*
 * Delayed task posted by FragmentWechatClickListener: it copies the WeChat name through the
 * fragment, then starts WeChat's launch intent if the package manager returns one.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;

final class FragmentLaunchWechatRunnable
  implements Runnable
{
  private FragmentWechatClickListener clickListener;

  FragmentLaunchWechatRunnable(FragmentWechatClickListener clickListener)
  {
    this.clickListener = clickListener;
  }

  public final void run()
  {
    UserInfoFragment.copyWechatName(this.clickListener.fragment);
    // Opens WeChat only when it is installed
    if (this.clickListener.fragment.getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm") != null)
    {
      // The intent is looked up a second time and checked for null again before it is started.
      Intent intent = this.clickListener.fragment.getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
      if (intent != null)
        this.clickListener.fragment.startActivity(intent);
    }
  }
}
