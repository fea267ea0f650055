/*
 * Shows a book's posts screen: the book title becomes the action bar title, and the id and sort
 * type become the screen text.
 */
package com.sollalix.shiyuankanshu.ui.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sollalix.shiyuankanshu.ui.BaseActivity;

/** Posts about one book (its topic area), opened from the reader menu. */
public class BookPostTabActivity extends BaseActivity {

    /**
     * Puts only the id and title; "extra_sort_type" has to be added by the caller.
     */
    public static Intent createIntent(Context context, String bookId, String bookTitle) {
        return new Intent(context, BookPostTabActivity.class).putExtra("book_id", bookId)
                .putExtra("book_title", bookTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getIntent().getStringExtra("book_title"));
        // A missing extra is joined as the text "null", so without a sort type this shows "<id>
        // null".
        setContentText(getIntent().getStringExtra("book_id") + " " + getIntent().getStringExtra("extra_sort_type"));
    }
}
