package com.sollalix.shiyuankanshu.task;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * A server call for a screen: runInBackground runs on a worker thread, onResult on the UI thread.
 */
public abstract class ApiAsyncTask<P, R> extends AsyncTask<P, Void, R> {

    public ApiAsyncTask(Activity activity) {
    }

    public abstract R runInBackground(P... params);

    public abstract void onResult(R result);

    @Override
    protected final R doInBackground(P... params) {
        return runInBackground(params);
    }

    @Override
    protected final void onPostExecute(R result) {
        onResult(result);
    }

    public void start(P... params) {
        executeOnExecutor(THREAD_POOL_EXECUTOR, params);
    }
}
