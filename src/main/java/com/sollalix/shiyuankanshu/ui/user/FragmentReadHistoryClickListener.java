package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;
import android.view.View;

final class FragmentReadHistoryClickListener
  implements View.OnClickListener
{
  private UserInfoFragment fragment;

  FragmentReadHistoryClickListener(UserInfoFragment paramUserInfoFragment)
  {
    this.fragment = paramUserInfoFragment;
  }

  public final void onClick(View paramView)
  {
    // Unlike the activity listener, this click is not logged. The intent is built from the
    // fragment's host activity.
    Intent localIntent = new Intent(this.fragment.getActivity(), ReadHistoryActivity.class);
    this.fragment.startActivity(localIntent);
  }
}
