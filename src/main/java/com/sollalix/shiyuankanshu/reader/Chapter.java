package com.sollalix.shiyuankanshu.reader;

import android.content.Context;

/**
 * A chapter of the book being read: its text and the height it takes when laid out.
 */
class Chapter {
    String text;
    int contentHeight;

    int getContentHeight() {
        return contentHeight;
    }

    String getText() {
        return text;
    }

    String getConvertedText(Context context) {
        // TODO: convert the text as the reader settings ask (reader)
        return text;
    }
}
