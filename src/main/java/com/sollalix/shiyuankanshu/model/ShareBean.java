package com.sollalix.shiyuankanshu.model;

/**
 * The daily share content of the app.
 */
public class ShareBean {
}
