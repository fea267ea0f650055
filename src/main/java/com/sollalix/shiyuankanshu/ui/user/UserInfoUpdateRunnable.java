/*
 * Calls ApiClient.updateUserInfo for the user id given at construction when run; an IOException is
 * printed and the run ends without reporting the failure to the caller.
 */
package com.sollalix.shiyuankanshu.ui.user;

import com.sollalix.shiyuankanshu.api.ApiClient;

import java.io.IOException;

final class UserInfoUpdateRunnable
  implements Runnable
{
  private UserInfoActivity activity;
  private String userId;

  UserInfoUpdateRunnable(UserInfoActivity activity, String userId)
  {
    this.activity = activity;
    this.userId = userId;
  }

  public final void run()
  {
    try
    {
      ApiClient.getInstance().updateUserInfo(this.userId);
      return;
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
}
