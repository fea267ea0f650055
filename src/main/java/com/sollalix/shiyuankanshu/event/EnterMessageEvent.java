package com.sollalix.shiyuankanshu.event;

/**
 * Posted when the user opens the message screen.
 */
public class EnterMessageEvent {
}
