/*
 * The title, content, icon and link of a book-city share link, each read through its own getter.
 */
package com.sollalix.shiyuankanshu.model;

/**
 * The JSON of a book-city share link.
 */
public class ShareEntrty {
    private String title;
    private String content;
    private String icon;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }
}
