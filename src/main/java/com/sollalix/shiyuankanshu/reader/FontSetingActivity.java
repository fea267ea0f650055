/*
 * Lists the fonts the server offers and downloads a tapped font into the app's private files. The
 * list is fetched on a background thread, fonts whose file already exists get state 1, and the
 * adapter is refreshed on the UI thread. Each download runs on its own thread and posts a
 * FontDownloadEvent carrying the row position. The activity is registered on the bus for its
 * lifetime and moves that update onto the UI thread.
 */
package com.sollalix.shiyuankanshu.reader;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.sollalix.shiyuankanshu.api.ApiClient;
import com.sollalix.shiyuankanshu.event.BusProvider;
import com.sollalix.shiyuankanshu.event.FontDownloadEvent;
import com.sollalix.shiyuankanshu.model.FontDataModel;
import com.sollalix.shiyuankanshu.ui.BaseActivity;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The reader's font list: a tap downloads the font's file from the server into the app's files.
 */
public class FontSetingActivity extends BaseActivity {
    /**
     * Backing list of the ArrayAdapter; it is changed only on the UI thread, so the adapter and
     * the list stay in step.
     */
    List<FontDataModel> fontList = new ArrayList<FontDataModel>();
    BaseAdapter fontAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("字体设置");
        ListView listView = new ListView(this);
        fontAdapter = new ArrayAdapter<FontDataModel>(this, android.R.layout.simple_list_item_1, fontList);
        listView.setAdapter(fontAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The file name is taken on the UI thread from the tapped row before the download
                // thread starts.
                final String file = fontList.get(position).getFile();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ApiClient.getApi().downloadFont(file, getFileStreamPath(file));
                            // Posted only after downloadFont returns. A failed download posts
                            // nothing and leaves the row as it was.
                            BusProvider.getInstance().post(new FontDownloadEvent(position));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
        setContentView(listView);
        BusProvider.getInstance().register(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final FontDataModel[] fonts = ApiClient.getApi().getFonts();
                    for (FontDataModel font : fonts) {
                        if (getFileStreamPath(font.getFile()).exists()) {
                            font.setState(1);
                        }
                    }
                    // The existence checks touch the file system, so they run on the worker
                    // thread; only the list change runs on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fontList.addAll(Arrays.asList(fonts));
                            fontAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onFontDownloaded(FontDownloadEvent event) {
        // The event can arrive on the download thread, so the row update goes through
        // runOnUiThread.
        runOnUiThread(new FontStateUpdater(this, event));
    }
}
