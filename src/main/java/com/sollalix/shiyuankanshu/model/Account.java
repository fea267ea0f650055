package com.sollalix.shiyuankanshu.model;

/**
 * The signed-in account as the server returns it: its token and its user.
 */
public class Account {
    private String token;
    private User user;

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }
}
