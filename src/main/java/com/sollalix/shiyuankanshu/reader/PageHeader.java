package com.sollalix.shiyuankanshu.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The line above a reader page: the chapter title and subtitle.
 */
class PageHeader extends TextView {
    public PageHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void update(String title, String subtitle) {
        setText(title + "  " + subtitle);
    }
}
