package com.sollalix.shiyuankanshu.util.xiaomi;

/**
 * The answer to a Xiaomi account sign-in.
 */
public interface XiaomiLoginCallback {
    void onAuthFailure();

    void onAuthSuccess(String result);
}
