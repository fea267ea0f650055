/*
 * Handler whose handleMessage only calls the base Handler; the activity passed in is not kept.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.os.Handler;
import android.os.Message;

final class UserInfoHandler extends Handler
{
  UserInfoHandler(UserInfoActivity activity)
  {
  }

  public final void handleMessage(Message msg)
  {
    super.handleMessage(msg);
  }
}
