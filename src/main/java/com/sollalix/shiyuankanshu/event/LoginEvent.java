package com.sollalix.shiyuankanshu.event;

import com.sollalix.shiyuankanshu.model.Account;
import com.sollalix.shiyuankanshu.ui.user.AuthLoginActivity;

/**
 * Posted after a login with the new account and the screen that asked for it.
 */
public class LoginEvent {
    private Account account;
    private AuthLoginActivity.Source source;

    public LoginEvent(Account account, AuthLoginActivity.Source source) {
        this.account = account;
        this.source = source;
    }

    public Account getAccount() {
        return account;
    }

    public AuthLoginActivity.Source getSource() {
        return source;
    }
}
