/*
 * Clears notice 12001 through MyApplication, opens UserUGCActivity from the user info screen, and
 * then logs the click under its label.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;
import android.view.View;

import com.sollalix.shiyuankanshu.MyApplication;
import com.sollalix.shiyuankanshu.util.ActionLogUtils;

final class BookListClickListener
  implements View.OnClickListener
{
  private UserInfoActivity activity;

  BookListClickListener(UserInfoActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    MyApplication.getInstance();
    // The notice is cleared before the launch, so it stays cleared even if startActivity throws.
    MyApplication.clearNotice(12001);
    Intent intent = new Intent(this.activity, UserUGCActivity.class);
    this.activity.startActivity(intent);
    ActionLogUtils.logClick(this.activity, "书单");
  }
}
