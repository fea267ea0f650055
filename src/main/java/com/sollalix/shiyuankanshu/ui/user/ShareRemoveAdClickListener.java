package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollalix.shiyuankanshu.ui.ShareRemoveAdActivity;

final class ShareRemoveAdClickListener
  implements View.OnClickListener
{
  private UserInfoActivity activity;

  ShareRemoveAdClickListener(UserInfoActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    // "userInfo" names the entry point for the intent, and the same string is then passed to
    // MobclickAgent.onEvent.
    Intent intent = ShareRemoveAdActivity.createIntent(this.activity, "userInfo");
    this.activity.startActivity(intent);
    MobclickAgent.onEvent(this.activity, "share_remove_entrance_click", "userInfo");
  }
}
