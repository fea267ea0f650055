package com.sollalix.shiyuankanshu.event;

/**
 * Posted after a share succeeded.
 */
public class ShareSuccessEvent {
}
