package com.sollalix.shiyuankanshu.reader;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalix.shiyuankanshu.ui.BaseActivity;

/**
 * The reader options: flip on screen click, volume keys and screen-off time.
 */
public class ReaderOptionActivity extends BaseActivity {
    ImageView clickFlipSwitch;
    ImageView volumeKeysSwitch;
    int screenOffIndex;
    TextView screenOffText;
    String[] screenOffLabels;
    int[] screenOffValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("阅读设置");
        // TODO: the option rows with their toggle and screen-off listeners (reader options)
        setContentText("阅读设置");
    }
}
