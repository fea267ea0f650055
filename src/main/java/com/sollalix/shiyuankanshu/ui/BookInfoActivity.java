package com.sollalix.shiyuankanshu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Book detail screen for the book id it is opened with. */
public class BookInfoActivity extends BaseActivity {

    public static Intent createIntent(Context context, String bookId) {
        return new Intent(context, BookInfoActivity.class).putExtra("book_id", bookId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("书籍详情");
        setContentText(getIntent().getStringExtra("book_id"));
    }
}
