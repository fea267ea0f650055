package com.sollalix.shiyuankanshu.event;

/**
 * Posted when the stored account got new profile fields.
 */
public class AccountUpdateEvent {
}
