package com.sollalix.shiyuankanshu.event;

/**
 * Posted when the book shelf must be reloaded.
 */
public class BookShelfRefreshEvent {
}
