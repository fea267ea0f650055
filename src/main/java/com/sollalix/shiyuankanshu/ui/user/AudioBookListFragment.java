/*
 * Builds a bare ListView backed by a string ArrayAdapter and requests tags from
 * CommonRequest.getTags with a TagListCallback. The callback hands the result to showTagList,
 * which appends the tags to the adapter on the UI thread.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;

/** Audiobook list page; shows the Ximalaya tags that TagListCallback delivers. */
public class AudioBookListFragment extends Fragment {
    /**
     * Set in onCreateView, so showTagList must not run before the view exists.
     */
    ArrayAdapter<String> adapter;

    /** Adds the tags' names to the list, on the main thread. */
    static void showTagList(final AudioBookListFragment fragment, final TagList tagList) {
        // Needs the fragment to still be attached, since getActivity() is used to reach the UI
        // thread; adapter changes belong on that thread.
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Appends to the existing rows, so a second delivery adds the tags again.
                fragment.adapter.addAll(tagList.getTagList());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        // 3: Ximalaya's audiobook category
        CommonRequest.getTags("3", new TagListCallback(this));
        return listView;
    }
}
