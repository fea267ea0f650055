/*
 * Clears notice 12002, opens UserTopicActivity from the user info screen, then logs the click
 * under the topic label.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;
import android.view.View;

import com.sollalix.shiyuankanshu.MyApplication;
import com.sollalix.shiyuankanshu.util.ActionLogUtils;

final class TopicClickListener
  implements View.OnClickListener
{
  private UserInfoActivity activity;

  TopicClickListener(UserInfoActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    MyApplication.getInstance();
    // Cleared before the launch, like the message and book-list listeners, which clear 12000 and
    // 12001.
    MyApplication.clearNotice(12002);
    Intent intent = new Intent(this.activity, UserTopicActivity.class);
    this.activity.startActivity(intent);
    ActionLogUtils.logClick(this.activity, "话题");
  }
}
