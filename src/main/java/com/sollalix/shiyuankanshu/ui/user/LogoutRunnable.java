package com.sollalix.shiyuankanshu.ui.user;

/** Server-side logout of a token, run on its own thread by UserInfoFragment.logout. */
final class LogoutRunnable implements Runnable {
    private final String token;

    LogoutRunnable(UserInfoFragment fragment, String token) {
        this.token = token;
    }

    @Override
    public void run() {
        // TODO: send the logout of token to the server through ApiClient (login issue)
    }
}
