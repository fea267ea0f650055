/*
 * Screen for writing a short comment on a book: createIntent packs the book id and title as
 * extras, and onCreate shows only the title, so the id travels with the intent but isn't
 * displayed.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sollalix.shiyuankanshu.ui.BaseActivity;

/** Write a short comment on a book, opened from the reader menu. */
public class EditShortCommentActivity extends BaseActivity {

    public static Intent createIntent(Context context, String bookId, String bookTitle) {
        return new Intent(context, EditShortCommentActivity.class).putExtra("book_id", bookId)
                .putExtra("book_title", bookTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("写短评");
        setContentText(getIntent().getStringExtra("book_title"));
    }
}
