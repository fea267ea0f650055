package com.sollalix.shiyuankanshu.ui.user;

import android.support.v4.app.Fragment;

import com.ximalaya.ting.android.opensdk.model.tag.TagList;

/** Audiobook list page; shows the Ximalaya tags that TagListCallback delivers. */
public class AudioBookListFragment extends Fragment {

    static void showTagList(AudioBookListFragment fragment, TagList tagList) {
        // TODO: show the tags; the fragment requests them with a TagListCallback (audiobook issue)
    }
}
