package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;
import android.view.View;

import com.sollalix.shiyuankanshu.util.ActionLogUtils;

/**
 * Opens local reading history from the user info page. The click is logged only after
 * startActivity returns.
 */
final class ReadHistoryClickListener
  implements View.OnClickListener
{
  private UserInfoActivity activity;

  ReadHistoryClickListener(UserInfoActivity paramUserInfoActivity)
  {
    this.activity = paramUserInfoActivity;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, ReadHistoryActivity.class);
    this.activity.startActivity(localIntent);
    ActionLogUtils.logClick(this.activity, "本地阅读历史");
  }
}
