package com.sollalix.shiyuankanshu.db;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sollalix.shiyuankanshu.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The reading record of a book on the shelf, stored as JSON in the "records" preferences.
 */
public class BookReadRecord {
    private String bookId;
    private String title;
    /** Where the reader is: the chapter's index and, in it, the first character of the page. */
    private int chapter;
    private int position;

    public BookReadRecord(String bookId, String title, int chapter, int position) {
        this.bookId = bookId;
        this.title = title;
        this.chapter = chapter;
        this.position = position;
    }

    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences("records", 0);
    }

    public static List<BookReadRecord> getAll() {
        BookReadRecord[] records = new Gson().fromJson(prefs().getString("book_read", "[]"), BookReadRecord[].class);
        return new ArrayList<BookReadRecord>(Arrays.asList(records));
    }

    /** Saves this record in place of the book's earlier one. */
    public void save() {
        List<BookReadRecord> records = getAll();
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).bookId.equals(bookId)) {
                records.remove(i);
                break;
            }
        }
        records.add(this);
        prefs().edit().putString("book_read", new Gson().toJson(records)).apply();
    }

    public String getBookId() {
        return bookId;
    }

    public String getTitle() {
        return title;
    }

    public int getChapter() {
        return chapter;
    }

    public int getPosition() {
        return position;
    }
}
