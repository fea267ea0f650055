/*
 * Forwards each click to UserInfoFragment.openMarket, passing the fragment and its host activity;
 * the clicked view is ignored.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.view.View;

final class FragmentActionClickListener
  implements View.OnClickListener
{
  private UserInfoFragment fragment;

  FragmentActionClickListener(UserInfoFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View view)
  {
    UserInfoFragment.openMarket(this.fragment, this.fragment.getActivity());
  }
}
