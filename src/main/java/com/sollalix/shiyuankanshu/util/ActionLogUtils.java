package com.sollalix.shiyuankanshu.util;

import android.content.Context;

import com.sollalix.shiyuankanshu.api.ApiClient;

import java.io.IOException;

/**
 * The app's action log: each entry (action, label) goes to the server's log on a worker thread.
 */
public class ActionLogUtils {

    public static void init(Context context) {
        send(context, "init", getChannel(context));
    }

    public static String getChannel(Context context) {
        return "official";
    }

    public static void logClick(Context context, String label) {
        send(context, "click", label);
    }

    public static void logEvent(Context context, String label) {
        send(context, "event", label);
    }

    public static void logAction(Context context, String label) {
        send(context, "action", label);
    }

    public static void logAppDownload(Context context, String appName) {
        send(context, "app_download", appName);
    }

    public static void logMonthlyEntry(Context context, String entry) {
        send(context, "monthly_entry", entry);
    }

    public static void logPostLinkClick(Context context, String label) {
        send(context, "post_link", label);
    }

    public static void applyDayTheme(Context context) {
        send(context, "theme", "day");
    }

    public static void applyNightTheme(Context context) {
        send(context, "theme", "night");
    }

    static void send(Context context, final String action, final String label) {
        final String device = AppUtils.getDeviceId(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiClient.getApi().log(device, action, label);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
