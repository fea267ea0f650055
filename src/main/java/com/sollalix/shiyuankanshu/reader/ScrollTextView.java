package com.sollalix.shiyuankanshu.reader;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows a whole chapter as one scrolling text (read mode 1).
 */
class ScrollTextView extends TextView {
    int totalHeight;
    /** The reading position as a share of the chapter (0 to 1). */
    float position;

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(new ScrollingMovementMethod());
    }

    void setTotalHeight(int height) {
        totalHeight = height;
    }

    void refresh() {
        scrollTo(0, (int) (position * totalHeight));
    }
}
