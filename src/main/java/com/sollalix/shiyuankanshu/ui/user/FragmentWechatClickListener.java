/*
 * Shows a toast that the WeChat name was copied, posts FragmentLaunchWechatRunnable on the
 * fragment's handler to run 2000 ms later, and logs the click.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.view.View;

import com.sollalix.shiyuankanshu.R;
import com.sollalix.shiyuankanshu.util.ActionLogUtils;
import com.sollalix.shiyuankanshu.util.ErrorToastUtil;

final class FragmentWechatClickListener
  implements View.OnClickListener
{
  /**
   * Package-visible so FragmentLaunchWechatRunnable can reach the fragment.
   */
  final UserInfoFragment fragment;

  FragmentWechatClickListener(UserInfoFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View view)
  {
    ErrorToastUtil.showToast(this.fragment.getActivity(), R.string.wechat_name_copied);
    // The copy and the launch happen only when the runnable fires.
    this.fragment.handler.postDelayed(new FragmentLaunchWechatRunnable(this), 2000L);
    ActionLogUtils.logClick(this.fragment.getActivity(), "微信公众号");
  }
}
