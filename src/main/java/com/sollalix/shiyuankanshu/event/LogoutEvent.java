package com.sollalix.shiyuankanshu.event;

/**
 * Posted after the user logged out.
 */
public class LogoutEvent {
}
