package com.sollalix.shiyuankanshu.push;

import com.google.gson.Gson;
import com.sollalix.shiyuankanshu.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A push topic the app unsubscribes from, stored as JSON in the "records" preferences.
 */
public class BookUnSubRecord {
    public String pushId;

    public static List<BookUnSubRecord> getAll() {
        String json = MyApplication.getInstance().getSharedPreferences("records", 0).getString("book_unsub", "[]");
        return new ArrayList<BookUnSubRecord>(Arrays.asList(new Gson().fromJson(json, BookUnSubRecord[].class)));
    }
}
