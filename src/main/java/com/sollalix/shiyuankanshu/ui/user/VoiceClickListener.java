/*
 * Opens the speaker settings screen in manage mode for logged-in users and logs that click; guests
 * are sent to AuthLoginActivity instead, and no click is logged for them.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;
import android.view.View;

import com.sollalix.shiyuankanshu.util.AccountManager;
import com.sollalix.shiyuankanshu.util.ActionLogUtils;
import com.sollalix.shiyuankanshu.util.xunfeiutil.SpeakerSetting;

final class VoiceClickListener
  implements View.OnClickListener
{
  private UserInfoActivity activity;

  VoiceClickListener(UserInfoActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    if (AccountManager.isLoggedIn())
    {
      Intent intent = new Intent(this.activity, SpeakerSetting.class);
      // SpeakerSetting receives "manage" under the "tag" key.
      intent.putExtra("tag", "manage");
      this.activity.startActivity(intent);
      ActionLogUtils.logClick(this.activity, "我的声音");
      return;
    }
    // Built directly instead of through AuthLoginActivity.createIntent, which the other listeners
    // use.
    Intent intent = new Intent(this.activity, AuthLoginActivity.class);
    this.activity.startActivity(intent);
  }
}
