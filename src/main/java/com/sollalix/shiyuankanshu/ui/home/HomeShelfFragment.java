/*
 * Lists the titles from BookReadRecord.getAll() in an ArrayAdapter, keeping the records in a
 * parallel list so a row's position also finds its book id. The fragment registers on the bus in
 * onCreate and unregisters in onDestroy, so refresh events keep arriving while its view is gone.
 * Edit mode is a field that outlives the view, and the tip's visibility is restored from it
 * whenever the view is rebuilt.
 */
package com.sollalix.shiyuankanshu.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sollalix.shiyuankanshu.R;
import com.sollalix.shiyuankanshu.db.BookReadRecord;
import com.sollalix.shiyuankanshu.event.BookShelfRefreshEvent;
import com.sollalix.shiyuankanshu.event.BusProvider;
import com.sollalix.shiyuankanshu.reader.ReaderActivity;

import java.util.List;

/**
 * The shelf tab of the home screen: the titles of the books read so far. A tap opens the book in
 * the reader, a long press enters edit mode; the list reloads on BookShelfRefreshEvent.
 */
public class HomeShelfFragment extends HomeFragment {

    private boolean editMode;
    private View editTip;
    private ArrayAdapter<String> adapter;
    /**
     * Same order and size as the adapter's rows, because both are filled together in
     * onBookShelfRefresh.
     */
    private List<BookReadRecord> records;

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Needs the view to have been created, because it hides editTip.
     */
    public void exitEditMode() {
        editMode = false;
        editTip.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_shelf, container, false);
        editTip = view.findViewById(R.id.shelf_edit_tip);
        // Keeps the tip in line with editMode when the view is rebuilt after the fragment has
        // already entered edit mode.
        editTip.setVisibility(editMode ? View.VISIBLE : View.GONE);
        ListView list = (ListView) view.findViewById(R.id.shelf_list);
        // Shown by the ListView whenever the adapter has no rows.
        list.setEmptyView(view.findViewById(R.id.shelf_empty));
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The position indexes records directly, which holds only while records and the
                // adapter come from the same reload.
                startActivity(ReaderActivity.createIntent(getActivity(), records.get(position).getBookId()));
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View item, int position, long id) {
                editMode = true;
                editTip.setVisibility(View.VISIBLE);
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
        // Fills the list for the first time; the null event is never read.
        onBookShelfRefresh(null);
        return view;
    }

    @com.squareup.otto.Subscribe
    public void onBookShelfRefresh(BookShelfRefreshEvent event) {
        // Events that arrive before the first onCreateView are ignored; the list loads once the
        // view is built.
        if (adapter == null) {
            return;
        }
        records = BookReadRecord.getAll();
        // The adapter is cleared and refilled instead of updated, so the rows always mirror the
        // latest records list.
        adapter.clear();
        for (BookReadRecord record : records) {
            adapter.add(record.getTitle());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getDefault().unregister(this);
    }
}
