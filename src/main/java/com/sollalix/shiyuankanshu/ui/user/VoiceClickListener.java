package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;
import android.view.View;

import com.sollalix.shiyuankanshu.util.AccountManager;
import com.sollalix.shiyuankanshu.util.ActionLogUtils;
import com.sollalix.shiyuankanshu.util.xunfeiutil.SpeakerSetting;

/**
 * Only logged-in users reach speaker settings. Everyone else is sent to the login screen instead.
 */
final class VoiceClickListener
  implements View.OnClickListener
{
  private UserInfoActivity activity;

  VoiceClickListener(UserInfoActivity paramUserInfoActivity)
  {
    this.activity = paramUserInfoActivity;
  }

  public final void onClick(View paramView)
  {
    if (AccountManager.isLoggedIn())
    {
      Intent localIntent = new Intent(this.activity, SpeakerSetting.class);
      // The "manage" tag travels with this intent. The click is logged only on the logged-in path.
      localIntent.putExtra("tag", "manage");
      this.activity.startActivity(localIntent);
      ActionLogUtils.logClick(this.activity, "我的声音");
      return;
    }
    Intent localIntent = new Intent(this.activity, AuthLoginActivity.class);
    this.activity.startActivity(localIntent);
  }
}
