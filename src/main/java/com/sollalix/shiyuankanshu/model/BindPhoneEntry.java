package com.sollalix.shiyuankanshu.model;

/**
 * The JSON of a book-city link that asks to bind a phone number.
 */
public class BindPhoneEntry {
    private String jumpType;
    private String mobile;
    private String pageType;

    public String getJumpType() {
        return jumpType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPageType() {
        return pageType;
    }
}
