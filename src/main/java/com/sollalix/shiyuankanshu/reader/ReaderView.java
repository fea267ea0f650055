package com.sollalix.shiyuankanshu.reader;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The reader's content area, which shows the book paged or scrolling by read mode.
 */
class ReaderView extends FrameLayout {
    ReaderView(Context context) {
        super(context);
    }

    void setReadMode(int readMode) {
        // TODO: switch between the paged and the scrolling view (reader)
    }
}
