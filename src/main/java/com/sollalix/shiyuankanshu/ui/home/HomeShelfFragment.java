package com.sollalix.shiyuankanshu.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sollalix.shiyuankanshu.R;
import com.sollalix.shiyuankanshu.db.BookReadRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The shelf tab of the home screen: the titles of the books read so far.
 */
public class HomeShelfFragment extends HomeFragment {

    // TODO: shelf tab job (edit mode is entered from the shelf's own views)
    private boolean editMode;

    public boolean isEditMode() {
        return editMode;
    }

    public void exitEditMode() {
        editMode = false;
    }

    @Override
    public String getTitle() {
        return "书架";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<String> titles = new ArrayList<String>();
        for (BookReadRecord record : BookReadRecord.getAll()) {
            titles.add(record.getTitle());
        }
        if (titles.isEmpty()) {
            TextView empty = new TextView(getActivity());
            empty.setPadding(24, 24, 24, 24);
            empty.setText(R.string.shelf_empty);
            return empty;
        }
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, titles));
        return list;
    }
}
