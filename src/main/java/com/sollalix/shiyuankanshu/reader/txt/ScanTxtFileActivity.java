package com.sollalix.shiyuankanshu.reader.txt;

import android.os.Bundle;

import com.sollalix.shiyuankanshu.ui.BaseActivity;

/** Local txt books screen, opened from the home menu. */
public class ScanTxtFileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("本地书籍");
        setContentText("本地书籍");
    }
}
