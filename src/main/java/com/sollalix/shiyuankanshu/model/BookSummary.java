/*
 * A recommended book, as its id and title, exposed through getters only.
 */
package com.sollalix.shiyuankanshu.model;

/**
 * A recommended book.
 */
public class BookSummary {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
