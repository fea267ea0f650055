package com.sollalix.shiyuankanshu.util;

import android.content.Context;
import android.content.Intent;

import com.sollalix.shiyuankanshu.exception.UnImplementException;
import com.sollalix.shiyuankanshu.ui.BookInfoActivity;

/**
 * An Intent that opens a link inside the app (shiyuan://book/<id>: the book's info screen); a link
 * it cannot open throws UnImplementException.
 */
public class InsideLinkIntent extends Intent {

    public InsideLinkIntent(Context context, String link) throws UnImplementException {
        if (!link.startsWith("shiyuan://book/")) {
            throw new UnImplementException(link);
        }
        setClass(context, BookInfoActivity.class).putExtra("book_id", link.substring(15));
    }
}
