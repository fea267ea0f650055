package com.sollalix.shiyuankanshu.util;

import android.content.Context;
import android.os.AsyncTask;

import com.sollalix.shiyuankanshu.api.ApiClient;
import com.sollalix.shiyuankanshu.push.BookSubRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Syncs the book push subscriptions with the account: sends this device's subscribed topics to
 * the server under the token, then keeps and subscribes every topic the account holds. A sync
 * the user asked for (not at launch) reports its result in a toast.
 */
public class BookPushSync {
    private final Context context;
    private final String token;

    public BookPushSync(Context context, String token) {
        this.context = context;
        this.token = token;
    }

    public void sync(final boolean isLaunch) {
        final List<String> local = new ArrayList<String>();
        for (BookSubRecord record : BookSubRecord.getAll()) {
            local.add(record.pushId);
        }
        new AsyncTask<Void, Void, String[]>() {
            @Override
            protected String[] doInBackground(Void... params) {
                try {
                    return ApiClient.getApi().syncBookPushes(token, local);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String[] topics) {
                if (topics != null) {
                    for (String topic : topics) {
                        if (!local.contains(topic)) {
                            BookSubRecord.create(topic);
                        }
                        com.xiaomi.mipush.sdk.b_2.b(context.getApplicationContext(), topic, null);
                    }
                }
                if (!isLaunch) {
                    ErrorToastUtil.showToast(context, topics != null ? "同步完成" : "同步失败，请稍后重试");
                }
            }
        }.execute();
    }
}
