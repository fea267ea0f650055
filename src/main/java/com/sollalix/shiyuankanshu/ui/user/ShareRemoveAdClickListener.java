package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollalix.shiyuankanshu.ui.ShareRemoveAdActivity;

final class ShareRemoveAdClickListener
  implements View.OnClickListener
{
  private UserInfoActivity activity;

  ShareRemoveAdClickListener(UserInfoActivity paramUserInfoActivity)
  {
    this.activity = paramUserInfoActivity;
  }

  public final void onClick(View paramView)
  {
    // "userInfo" names the entry point for the intent, and the same string is then passed to
    // MobclickAgent.onEvent.
    Intent localIntent = ShareRemoveAdActivity.createIntent(this.activity, "userInfo");
    this.activity.startActivity(localIntent);
    MobclickAgent.onEvent(this.activity, "share_remove_entrance_click", "userInfo");
  }
}
