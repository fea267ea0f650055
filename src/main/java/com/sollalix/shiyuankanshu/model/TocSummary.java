package com.sollalix.shiyuankanshu.model;

/**
 * A source of a book's table of contents.
 */
public class TocSummary {
    private String _id;
    private String host;

    public String get_id() {
        return _id;
    }

    public String getHost() {
        return host;
    }

    @Override
    public String toString() {
        return host;
    }
}
