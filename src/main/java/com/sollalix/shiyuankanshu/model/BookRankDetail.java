package com.sollalix.shiyuankanshu.model;

/**
 * A book of a ranking list.
 */
public class BookRankDetail {
    private String _id;
    private String title;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }
}
