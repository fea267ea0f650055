package com.sollalix.shiyuankanshu.util;

import android.content.Context;
import android.content.Intent;

import com.sollalix.shiyuankanshu.exception.UnImplementException;

/**
 * An Intent that opens a link inside the app; a link it cannot open throws UnImplementException.
 */
public class InsideLinkIntent extends Intent {

    public InsideLinkIntent(Context context, String link) throws UnImplementException {
        // TODO: open the reader menu's inside ad links (reader menu issue)
    }
}
