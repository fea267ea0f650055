/*
 * Asks ApiClient to update the user info for the stored user id when run; an IOException is
 * printed and otherwise ignored.
 */
package com.sollalix.shiyuankanshu.ui.user;

import com.sollalix.shiyuankanshu.api.ApiClient;

import java.io.IOException;

final class UserInfoFragmentUpdateRunnable
  implements Runnable
{
  private String userId;

  /**
   * The fragment argument is not stored.
   */
  UserInfoFragmentUpdateRunnable(UserInfoFragment fragment, String userId)
  {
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
