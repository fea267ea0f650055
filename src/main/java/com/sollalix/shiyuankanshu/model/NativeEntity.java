package com.sollalix.shiyuankanshu.model;

/**
 * The JSON of a book-city link that opens a screen of the app.
 */
public class NativeEntity {
    private String jumpType;
    private String pageType;
    private String id;
    private String source;
    private String code;

    public String getJumpType() {
        return jumpType;
    }

    public String getPageType() {
        return pageType;
    }

    public String getId() {
        return id;
    }

    public String getSource() {
        return source;
    }

    public String getCode() {
        return code;
    }
}
