/*
 * The fields of a book-city web-page link: the link to open and its title, plus the jump type,
 * page type, source, code and id that came with it. Each is read through a getter.
 */
package com.sollalix.shiyuankanshu.model;

/**
 * The JSON of a book-city link that opens a web page.
 */
public class H5Entity {
    private String jumpType;
    private String link;
    private String pageType;
    private String title;
    private String source;
    private String code;
    private String id;

    public String getJumpType() {
        return jumpType;
    }

    public String getLink() {
        return link;
    }

    public String getPageType() {
        return pageType;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }
}
