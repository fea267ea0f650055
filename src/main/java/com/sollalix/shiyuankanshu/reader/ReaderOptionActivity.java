/*
 * Builds the reader options screen from its layout: two switch images and a text that opens a
 * chooser of screen-off times. Each switch shows switch_on or switch_off from the boolean c.a
 * returns for its key, and each hands clicks to its own toggle listener. The screen-off text shows
 * the label at screenOffIndex, and tapping it opens a dialog with one row per label, each row
 * handing its index to ScreenOffTimeOptionListener.
 */
package com.sollalix.shiyuankanshu.reader;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollalix.shiyuankanshu.R;
import com.sollalix.shiyuankanshu.ui.BaseActivity;

/**
 * The reader options: flip on screen click, volume keys and screen-off time (ms; 0 system, -1 never).
 */
public class ReaderOptionActivity extends BaseActivity {
    ImageView clickFlipSwitch;
    ImageView volumeKeysSwitch;
    int screenOffIndex;
    TextView screenOffText;
    String[] screenOffLabels = {"跟随系统", "5分钟", "10分钟", "常亮"};
    /**
     * Parallel to screenOffLabels, so both arrays must keep the same length and order; 300000 ms
     * is 5 minutes and 600000 ms is 10 minutes.
     */
    int[] screenOffValues = {0, 300000, 600000, -1};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("阅读设置");
        setContentView(R.layout.activity_reader_option);
        clickFlipSwitch = (ImageView) findViewById(R.id.option_click_flip);
        clickFlipSwitch.setImageResource(com.arcsoft.hpay100.b.c.a(this, "flip_on_screen_click", false) ? R.drawable.switch_on : R.drawable.switch_off);
        clickFlipSwitch.setOnClickListener(new FlipOnClickToggleListener(this));
        volumeKeysSwitch = (ImageView) findViewById(R.id.option_volume_keys);
        volumeKeysSwitch.setImageResource(com.arcsoft.hpay100.b.c.a(this, "volume_keys_flip", false) ? R.drawable.switch_on : R.drawable.switch_off);
        volumeKeysSwitch.setOnClickListener(new VolumeKeysToggleListener(this));
        // Finds the index whose value equals the long c.a returns for "reader_screen_off_time";
        // the int is widened to long for the comparison. If nothing matches, screenOffIndex keeps
        // its default 0, the first entry; for example, a returned 600000 gives index 2.
        for (int i = 0; i < screenOffValues.length; i++) {
            if (screenOffValues[i] == com.arcsoft.hpay100.b.c.a(this, "reader_screen_off_time", 0L)) {
                screenOffIndex = i;
            }
        }
        screenOffText = (TextView) findViewById(R.id.option_screen_off_text);
        screenOffText.setText(screenOffLabels[screenOffIndex]);
        screenOffText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout options = new LinearLayout(ReaderOptionActivity.this);
                options.setOrientation(LinearLayout.VERTICAL);
                // The dialog is shown first and its rows are added afterwards; they still appear
                // because they go into the layout the dialog already holds.
                AlertDialog dialog = new AlertDialog.Builder(ReaderOptionActivity.this).setView(options).show();
                for (int i = 0; i < screenOffLabels.length; i++) {
                    TextView option = new TextView(ReaderOptionActivity.this);
                    option.setText(screenOffLabels[i]);
                    // Padding is in pixels, not dp, so the rows look smaller on denser screens.
                    option.setPadding(48, 32, 48, 32);
                    // Each row passes its own index, which selects from both parallel arrays,
                    // together with the dialog it sits in.
                    option.setOnClickListener(new ScreenOffTimeOptionListener(ReaderOptionActivity.this, i, dialog));
                    options.addView(option);
                }
            }
        });
    }
}
