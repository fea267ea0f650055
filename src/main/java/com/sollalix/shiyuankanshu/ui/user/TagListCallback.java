package com.sollalix.shiyuankanshu.ui.user;

import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;

final class TagListCallback
  implements IDataCallBack
{
  private AudioBookListFragment fragment;

  TagListCallback(AudioBookListFragment paramAudioBookListFragment)
  {
    this.fragment = paramAudioBookListFragment;
  }

  /**
   * Failures are dropped silently, so the fragment gets no call when the tag list fails.
   */
  public final void onError(int paramInt, String paramString)
  {
  }

  public final void onSuccess(Object paramObject)
  {
    TagList localTagList = (TagList)paramObject;
    AudioBookListFragment.showTagList(this.fragment, localTagList);
  }
}
