package com.sollalix.shiyuankanshu.event;

/**
 * Posted when an apk download is asked for.
 */
public class ApkDownloadEvent {
}
