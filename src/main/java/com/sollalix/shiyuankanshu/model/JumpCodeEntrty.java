package com.sollalix.shiyuankanshu.model;

/**
 * The JSON of a book-city link that carries only a jump code.
 */
public class JumpCodeEntrty {
    private String code;

    public String getCode() {
        return code;
    }
}
