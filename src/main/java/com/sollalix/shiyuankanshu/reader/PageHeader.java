package com.sollalix.shiyuankanshu.reader;

import android.content.Context;
import android.widget.TextView;

/**
 * The line above a reader page: the chapter title and subtitle.
 */
class PageHeader extends TextView {
    PageHeader(Context context) {
        super(context);
    }

    void update(String title, String subtitle) {
        setText(title + "  " + subtitle);
    }
}
