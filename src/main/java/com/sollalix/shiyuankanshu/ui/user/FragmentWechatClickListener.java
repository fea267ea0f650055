package com.sollalix.shiyuankanshu.ui.user;

import android.view.View;

import com.sollalix.shiyuankanshu.util.ActionLogUtils;
import com.sollalix.shiyuankanshu.util.ErrorToastUtil;

final class FragmentWechatClickListener
  implements View.OnClickListener
{
  final UserInfoFragment fragment;

  FragmentWechatClickListener(UserInfoFragment paramUserInfoFragment)
  {
    this.fragment = paramUserInfoFragment;
  }

  public final void onClick(View paramView)
  {
    ErrorToastUtil.showToast(this.fragment.getActivity(), 2131165378);
    // The launch is delayed 2000 ms on the fragment's handler, so the toast shows before the other
    // app opens.
    this.fragment.handler.postDelayed(new FragmentLaunchWechatRunnable(this), 2000L);
    ActionLogUtils.logClick(this.fragment.getActivity(), "微信公众号");
  }
}
