package com.sollalix.shiyuankanshu.exception;

/**
 * Thrown when a link asks for something this app does not implement.
 */
public class UnImplementException extends RuntimeException {

    public UnImplementException(String message) {
        super(message);
    }
}
