package com.sollalix.shiyuankanshu.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sollalix.shiyuankanshu.R;

/**
 * The reader's content area: the pages (the ViewPager, or the page it draws) under the scrolling
 * view, which covers them in read mode 1.
 */
class ReaderView extends FrameLayout {
    public ReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setReadMode(int readMode) {
        findViewById(R.id.reader_scroll_text).setVisibility(readMode == 1 ? VISIBLE : GONE);
    }
}
