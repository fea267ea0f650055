/*
 * Clears notice 12000, opens MyMessageActivity from the user info screen, then logs the click
 * under the message label.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;
import android.view.View;

import com.sollalix.shiyuankanshu.MyApplication;
import com.sollalix.shiyuankanshu.util.ActionLogUtils;

final class MessageClickListener
  implements View.OnClickListener
{
  private UserInfoActivity activity;

  MessageClickListener(UserInfoActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    MyApplication.getInstance();
    // Cleared before the new screen starts, so a failed launch still leaves it cleared.
    MyApplication.clearNotice(12000);
    Intent intent = new Intent(this.activity, MyMessageActivity.class);
    this.activity.startActivity(intent);
    ActionLogUtils.logClick(this.activity, "消息");
  }
}
