package com.sollalix.shiyuankanshu.api.dns;

/**
 * Whether server names are resolved over HTTP DNS (switched by the online setting "use_http_dns").
 */
public class HttpDnsConfig {
    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        HttpDnsConfig.enabled = enabled;
    }
}
