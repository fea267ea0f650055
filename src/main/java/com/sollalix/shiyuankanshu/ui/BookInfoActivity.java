/*
 * Fetches one book from the server and shows its title, author and intro, with a read button that
 * opens the reader for the same id. The text starts as a loading message, and the button stays
 * hidden until the fetch succeeds.
 */
package com.sollalix.shiyuankanshu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sollalix.shiyuankanshu.api.ApiClient;
import com.sollalix.shiyuankanshu.reader.ReaderActivity;
import com.sollalix.shiyuankanshu.task.ApiAsyncTask;

import java.io.IOException;

/** Book detail screen: the server's book of the id it is opened with, and a read entry that opens it in the reader. */
public class BookInfoActivity extends BaseActivity {

    /**
     * The id travels as the "book_id" extra that onCreate reads back.
     */
    public static Intent createIntent(Context context, String bookId) {
        return new Intent(context, BookInfoActivity.class).putExtra("book_id", bookId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("书籍详情");
        // This is null if the activity was started without the extra, and the null is passed on
        // unchanged to both the fetch and the reader intent.
        final String bookId = getIntent().getStringExtra("book_id");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final TextView info = new TextView(this);
        info.setText("载入中");
        final Button read = new Button(this);
        read.setText("开始阅读");
        // Hidden so that reading can start only after the book has loaded.
        read.setVisibility(View.GONE);
        read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(ReaderActivity.createIntent(BookInfoActivity.this, bookId));
            }
        });
        layout.addView(info);
        layout.addView(read);
        setContentView(layout);
        new ApiAsyncTask<String, JsonObject>(this) {
            @Override
            public JsonObject runInBackground(String... ids) {
                try {
                    // Runs on a worker thread; only the first id passed to start() is used.
                    return ApiClient.getApi().getBook(ids[0]);
                } catch (IOException e) {
                    // A network failure turns into null, which onResult shows as the failure text.
                    return null;
                }
            }

            @Override
            public void onResult(JsonObject book) {
                if (book == null) {
                    info.setText("载入失败");
                    return;
                }
                // The text is title, a newline, author, a blank line and then the intro; for
                // example, title "A", author "B" and intro "C" give "A\nB\n\nC".
                info.setText(book.get("title").getAsString() + "\n" + book.get("author").getAsString() + "\n\n"
                        + book.get("intro").getAsString());
                read.setVisibility(View.VISIBLE);
            }
        }.start(bookId);
    }
}
