package com.sollalix.shiyuankanshu.ui;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

/**
 * Base of the app's plain screens: a support FragmentActivity under the framework action bar.
 */
public class BaseActivity extends FragmentActivity {

    public void setActionBarTitle(String title) {
        setTitle(title);
    }

    /** Shows the given text as the whole screen (screens that only show what they were opened with). */
    protected void setContentText(CharSequence text) {
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
