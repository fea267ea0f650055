/*
 * Handler whose handleMessage only defers to the base class; the fragment argument is not kept.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.os.Handler;
import android.os.Message;

final class UserInfoFragmentHandler extends Handler
{
  UserInfoFragmentHandler(UserInfoFragment fragment)
  {
  }

  public final void handleMessage(Message msg)
  {
    super.handleMessage(msg);
  }
}
