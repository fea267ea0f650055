/*
 * Opens ReadHistoryActivity from the user info screen and then logs the click under the local
 * reading history label.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;
import android.view.View;

import com.sollalix.shiyuankanshu.util.ActionLogUtils;

final class ReadHistoryClickListener
  implements View.OnClickListener
{
  private UserInfoActivity activity;

  ReadHistoryClickListener(UserInfoActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    Intent intent = new Intent(this.activity, ReadHistoryActivity.class);
    this.activity.startActivity(intent);
    // Skipped if startActivity throws.
    ActionLogUtils.logClick(this.activity, "本地阅读历史");
  }
}
