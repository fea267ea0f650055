package com.sollalix.shiyuankanshu.reader;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sollalix.shiyuankanshu.model.TocSummary;
import com.sollalix.shiyuankanshu.ui.BaseActivity;

/**
 * The source screen: picks where the book's chapters come from (mix, VIP or a listed source).
 */
public class ReaderMixActivity extends BaseActivity {
    boolean isSourceValid;
    String bookId;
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
        // TODO: the source list with its listeners (change source)
        setContentText("换源");
    }

    static void selectToc(ReaderMixActivity activity, String tocId) {
        // TODO: read the book from the chosen table of contents (change source)
    }
}
