/*
 * Shows the sources for the book named by the book_id extra, with mix and VIP header rows above
 * the server's list. One background thread fetches the sources and requests the chapters with
 * source 5 to set isSourceValid. On the UI thread it then works out the current source from the
 * saved toc id, wires the VIP row and fills the list. Row clicks go to listener classes that
 * receive the activity, and selectToc stores the chosen toc id.
 */
package com.sollalix.shiyuankanshu.reader;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sollalix.shiyuankanshu.R;
import com.sollalix.shiyuankanshu.api.ApiClient;
import com.sollalix.shiyuankanshu.model.TocSummary;
import com.sollalix.shiyuankanshu.ui.BaseActivity;

import java.io.IOException;

/**
 * The source screen: picks where the book's chapters come from (mix, VIP or a listed source).
 * The mix is valid when the server has the book's chapters.
 */
public class ReaderMixActivity extends BaseActivity {
    boolean isSourceValid;
    String bookId;
    /** The source in use: its host (which the list rows and the VIP row compare), or "mix". */
    String currentSource;
    String selectedHost;
    TocSummary vipSource;
    TextView monthlyTipView;
    ListView listView;
    BaseAdapter tocAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("换源");
        setContentView(R.layout.activity_reader_mix);
        bookId = getIntent().getStringExtra("book_id");
        monthlyTipView = (TextView) findViewById(R.id.mix_monthly_tip);
        monthlyTipView.setOnClickListener(new SubscribeClickListener(this));
        listView = (ListView) findViewById(R.id.mix_list);
        addHeader("混合源").setOnClickListener(new MixSourceClickListener(this));
        final TextView vipRow = addHeader("VIP源");
        listView.setOnItemClickListener(new TocItemClickListener(this));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final TocSummary[] sources = ApiClient.getApi().getBookList("/book/sources", bookId, TocSummary[].class);
                    try {
                        // Only this request's IOException is caught here. A failed chapter request
                        // leaves isSourceValid false while the list still loads, but a failed
                        // sources request skips the UI update entirely.
                        isSourceValid = ApiClient.getApi().getChapters(bookId, 5) != null;
                    } catch (IOException e) {
                        isSourceValid = false;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String toc = PreferenceManager.getDefaultSharedPreferences(ReaderMixActivity.this).getString("toc_id_" + bookId, "");
                            // Stays null when the saved id is neither MIX_TOC_ID nor any listed
                            // source's id. An id that matches a source replaces "mix" with that
                            // source's host.
                            currentSource = toc.equals("MIX_TOC_ID") ? "mix" : null;
                            for (TocSummary source : sources) {
                                if (source.get_id().equals(toc)) {
                                    currentSource = source.getHost();
                                }
                                // The VIP row gets a click listener only when the server lists a
                                // source with this host; otherwise tapping it does nothing.
                                if (source.getHost().equals("vip.reader.example")) {
                                    vipSource = source;
                                    vipRow.setOnClickListener(new SourceSwitchListener(ReaderMixActivity.this, source.getHost()));
                                }
                            }
                            tocAdapter = new ArrayAdapter<TocSummary>(ReaderMixActivity.this, android.R.layout.simple_list_item_1, sources);
                            listView.setAdapter(tocAdapter);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private TextView addHeader(String text) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setPadding(32, 32, 32, 32);
        // Headers are not selectable and take the first two list positions, so the item positions
        // for sources start at 2.
        listView.addHeaderView(row, null, false);
        return row;
    }

    /** Saves the book's table of contents; the screen shows it as current when it opens again. */
    static void selectToc(ReaderMixActivity activity, String tocId) {
        com.arcsoft.hpay100.b.c.b(activity, "toc_id_" + activity.bookId, tocId);
    }
}
