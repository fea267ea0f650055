package com.sollalix.shiyuankanshu.event;

/**
 * Posted when the welfare task list must be reloaded.
 */
public class TaskRefreshEvent {
}
