/*
 * Shows a toast that the WeChat name was copied, posts LaunchWechatRunnable on the activity's
 * handler to run 2000 ms later, and logs the click.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.view.View;

import com.sollalix.shiyuankanshu.R;
import com.sollalix.shiyuankanshu.util.ActionLogUtils;
import com.sollalix.shiyuankanshu.util.ErrorToastUtil;

final class WechatOfficialClickListener
  implements View.OnClickListener
{
  /**
   * Package-visible so LaunchWechatRunnable can reach the activity.
   */
  final UserInfoActivity activity;

  WechatOfficialClickListener(UserInfoActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    ErrorToastUtil.showToast(this.activity, R.string.wechat_name_copied);
    this.activity.handler.postDelayed(new LaunchWechatRunnable(this), 2000L);
    ActionLogUtils.logClick(this.activity, "微信公众号");
  }
}
