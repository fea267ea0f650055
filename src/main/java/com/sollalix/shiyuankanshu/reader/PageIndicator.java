/*
 * A plain TextView that the reader sets to its page position string; setPageText only replaces the
 * shown text.
 */
package com.sollalix.shiyuankanshu.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the reader's page position, e.g. "5/10".
 */
class PageIndicator extends TextView {
    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setPageText(String text) {
        setText(text);
    }
}
