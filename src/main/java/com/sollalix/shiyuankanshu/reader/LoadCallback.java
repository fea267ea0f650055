package com.sollalix.shiyuankanshu.reader;

/**
 * Receives what a loader has loaded.
 */
interface LoadCallback {
    void onLoaded(Object result);
}
