/*
 * Opens the user agreement page in BookCityWebActivity from the login screen, passing the
 * agreement title and AppConfig.USER_AGREEMENT_URL.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;
import android.view.View;

import com.sollalix.shiyuankanshu.AppConfig;

final class UserAgreementClickListener
  implements View.OnClickListener
{
  private AuthLoginActivity activity;

  UserAgreementClickListener(AuthLoginActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    Intent intent = BookCityWebActivity.createIntent(this.activity, "用户协议", AppConfig.USER_AGREEMENT_URL);
    this.activity.startActivity(intent);
  }
}
