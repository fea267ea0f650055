/*
 * Starts ReadHistoryActivity from the fragment, with the fragment's host activity as the intent's
 * context. Unlike ReadHistoryClickListener, it logs no click.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.content.Intent;
import android.view.View;

final class FragmentReadHistoryClickListener
  implements View.OnClickListener
{
  private UserInfoFragment fragment;

  FragmentReadHistoryClickListener(UserInfoFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View view)
  {
    Intent intent = new Intent(this.fragment.getActivity(), ReadHistoryActivity.class);
    this.fragment.startActivity(intent);
  }
}
