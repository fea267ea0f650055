package com.sollalix.shiyuankanshu.reader;

import android.content.Context;
import android.widget.TextView;

/**
 * Shows the reader's page position, e.g. "5/10".
 */
class PageIndicator extends TextView {
    PageIndicator(Context context) {
        super(context);
    }

    void setPageText(String text) {
        setText(text);
    }
}
