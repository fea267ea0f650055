package com.sollalix.shiyuankanshu.util;

import android.content.Context;
import android.os.AsyncTask;

import com.sollalix.shiyuankanshu.api.ApiClient;
import com.sollalix.shiyuankanshu.db.BookReadRecord;
import com.sollalix.shiyuankanshu.event.BookShelfRefreshEvent;
import com.sollalix.shiyuankanshu.event.BusProvider;

import java.util.List;

/**
 * Syncs the shelf with the account: the server merges this device's shelf records into the
 * account's, and every merged record is stored here as a BookReadRecord, then
 * BookShelfRefreshEvent is posted. A sync the user asked for (not at launch) reports its result
 * in a toast.
 */
public class BookPushSync {
    private final Context context;
    private final String token;

    public BookPushSync(Context context, String token) {
        this.context = context;
        this.token = token;
    }

    public void sync(final boolean isLaunch) {
        final List<BookReadRecord> local = BookReadRecord.getAll();
        new AsyncTask<Void, Void, BookReadRecord[]>() {
            @Override
            protected BookReadRecord[] doInBackground(Void... params) {
                try {
                    return ApiClient.getApi().syncShelf(token, local);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(BookReadRecord[] records) {
                if (records != null) {
                    for (BookReadRecord record : records) {
                        record.save();
                    }
                    BusProvider.getDefault().post(new BookShelfRefreshEvent());
                }
                if (!isLaunch) {
                    ErrorToastUtil.showToast(context, records != null ? "同步完成" : "同步失败，请稍后重试");
                }
            }
        }.execute();
    }
}
