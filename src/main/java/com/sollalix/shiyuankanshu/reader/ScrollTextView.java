package com.sollalix.shiyuankanshu.reader;

import android.content.Context;
import android.widget.TextView;

/**
 * Shows a whole chapter as one scrolling text (read mode 1).
 */
class ScrollTextView extends TextView {
    ScrollTextView(Context context) {
        super(context);
    }

    void setTotalHeight(int height) {
        // TODO: size the scroll area to the chapter's height (reader)
    }

    void refresh() {
        // TODO: redraw at the reading position (reader)
    }
}
