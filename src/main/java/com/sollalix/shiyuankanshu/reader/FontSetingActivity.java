package com.sollalix.shiyuankanshu.reader;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.sollalix.shiyuankanshu.model.FontDataModel;
import com.sollalix.shiyuankanshu.ui.BaseActivity;

import java.util.List;

/**
 * The reader's font list: choose and download fonts.
 */
public class FontSetingActivity extends BaseActivity {
    List<FontDataModel> fontList;
    BaseAdapter fontAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("字体设置");
        // TODO: the font list, updated by FontStateUpdater on FontDownloadEvent (fonts)
        setContentText("字体设置");
    }
}
