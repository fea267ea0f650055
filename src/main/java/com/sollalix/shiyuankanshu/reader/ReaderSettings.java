package com.sollalix.shiyuankanshu.reader;

import android.content.Context;

import com.arcsoft.hpay100.b.c;

/**
 * The reader's settings, kept in the app's preferences: text size (sp) and conversion to
 * traditional characters.
 */
class ReaderSettings {
    private final Context context;

    ReaderSettings(Context context) {
        this.context = context;
    }

    int getTextSize() {
        return (int) c.a(context, "reader_text_size", 18L);
    }

    void setTextSize(int size) {
        c.b(context, "reader_text_size", size);
    }

    boolean isConvertEnabled() {
        return c.a(context, "reader_convert", false);
    }

    void setConvertEnabled(boolean enabled) {
        c.b(context, "reader_convert", enabled);
    }
}
