/*
 * Receives a tag list from the Ximalaya data callback and hands it to
 * AudioBookListFragment.showTagList.
 */
package com.sollalix.shiyuankanshu.ui.user;

import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;

final class TagListCallback
  implements IDataCallBack
{
  private AudioBookListFragment fragment;

  TagListCallback(AudioBookListFragment fragment)
  {
    this.fragment = fragment;
  }

  /**
   * Errors are dropped, so nothing is shown when the request fails.
   */
  public final void onError(int code, String message)
  {
  }

  public final void onSuccess(Object data)
  {
    AudioBookListFragment.showTagList(this.fragment, (TagList)data);
  }
}
