package com.sollalix.shiyuankanshu.model;

/**
 * The daily share content of the app, as the server's share info gives it.
 */
public class ShareBean {
    private String title;
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
