package com.sollalix.shiyuankanshu.ui.user;

import android.os.Handler;
import android.os.Message;

/**
 * The fragment argument is not kept. Every message goes to the default Handler handling.
 */
final class UserInfoFragmentHandler extends Handler
{
  UserInfoFragmentHandler(UserInfoFragment paramUserInfoFragment)
  {
  }

  public final void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
  }
}
