package com.sollalix.shiyuankanshu.task;

import android.content.Context;
import android.os.AsyncTask;

/**
 * A server call taking string parameters: subclasses do the work in doInBackground and use the
 * result in onPostExecute.
 */
public abstract class ApiAsyncTask2<T> extends AsyncTask<String, Void, T> {

    public ApiAsyncTask2() {
    }

    public ApiAsyncTask2(Context context) {
    }

    public void start(String... params) {
        executeOnExecutor(THREAD_POOL_EXECUTOR, params);
    }
}
