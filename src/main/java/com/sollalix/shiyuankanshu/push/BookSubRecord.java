/*
 * Keeps the subscribed push ids as one JSON array under the key "book_sub" in the private
 * "records" preferences. getAll parses the stored array, or "[]" when none is saved, into a fresh
 * mutable list. create appends a new record and writes the whole list back.
 */
package com.sollalix.shiyuankanshu.push;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sollalix.shiyuankanshu.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A push topic the app subscribes to ("book:" + book id), stored as JSON in the "records" preferences.
 */
public class BookSubRecord {
    public String pushId;

    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences("records", 0);
    }

    public static List<BookSubRecord> getAll() {
        BookSubRecord[] records = new Gson().fromJson(prefs().getString("book_sub", "[]"), BookSubRecord[].class);
        return new ArrayList<BookSubRecord>(Arrays.asList(records));
    }

    public static void create(String pushId) {
        List<BookSubRecord> records = getAll();
        for (BookSubRecord record : records) {
            // An id that is already stored ends the call without writing, so each pushId is stored
            // at most once.
            if (record.pushId.equals(pushId)) {
                return;
            }
        }
        BookSubRecord record = new BookSubRecord();
        record.pushId = pushId;
        records.add(record);
        prefs().edit().putString("book_sub", new Gson().toJson(records)).apply();
    }
}
