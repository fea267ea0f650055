package com.sollalix.shiyuankanshu.ui.user;

import com.sollalix.shiyuankanshu.api.ApiClient;

import java.io.IOException;

/** Server-side logout of a token, run on its own thread by UserInfoFragment.logout. */
final class LogoutRunnable implements Runnable {
    private final String token;

    LogoutRunnable(UserInfoFragment fragment, String token) {
        this.token = token;
    }

    @Override
    public void run() {
        try {
            ApiClient.getApi().logout(token);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
