package com.sollalix.shiyuankanshu.reader;

import android.content.Context;
import android.icu.text.Transliterator;

/**
 * A chapter of the book being read: its title, its text (null until loaded) and the height it
 * takes when laid out.
 */
class Chapter {
    String title;
    String text;
    int contentHeight;

    Chapter(String title, String text) {
        this.title = title;
        this.text = text;
    }

    int getContentHeight() {
        return contentHeight;
    }

    String getText() {
        return text;
    }

    /** The text in traditional characters. */
    String getConvertedText(Context context) {
        return Transliterator.getInstance("Simplified-Traditional").transliterate(text);
    }
}
