/*
 * Sends the app's usage log. Each log method passes an action and a label to send, which reads the
 * install's id on the caller's thread and then posts one (device, action, label) entry to the
 * server from a new thread, so callers never wait on the network. The two theme methods also
 * change the current window, so their context must be an Activity and they must run on the main
 * thread.
 */
package com.sollalix.shiyuankanshu.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.sollalix.shiyuankanshu.api.ApiClient;

import java.io.IOException;

/**
 * The app's action log: each entry (action, label) goes to the server's log on a worker thread.
 */
public class ActionLogUtils {

    public static void init(Context context) {
        // The first entry carries the build's channel as its label, which is null when the package
        // lookup fails.
        send(context, "init", getChannel(context));
    }

    /** The channel of this build: the application's meta-data UMENG_CHANNEL in the manifest. */
    public static String getChannel(Context context) {
        try {
            // Only a missing package is caught; the result is also null when the key is absent
            // from the meta-data.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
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

    /** Logs the switch and lifts the night mask off the screen. */
    public static void applyDayTheme(Context context) {
        send(context, "theme", "day");
        // The mask is found by its tag, so only a view added by applyNightTheme is removed; with
        // no mask present the switch is only logged.
        View mask = ((Activity) context).getWindow().getDecorView().findViewWithTag("night_mask");
        if (mask != null) {
            ((ViewGroup) mask.getParent()).removeView(mask);
        }
    }

    /** Logs the switch and dims the screen with a night mask. */
    public static void applyNightTheme(Context context) {
        send(context, "theme", "night");
        // A plain view with a half-transparent black background laid over the decor view darkens
        // everything beneath it; each call adds one more mask, and each day switch removes one.
        View mask = new View(context);
        mask.setTag("night_mask");
        mask.setBackgroundColor(0x80000000);
        ((ViewGroup) ((Activity) context).getWindow().getDecorView()).addView(mask);
    }

    static void send(Context context, final String action, final String label) {
        // The id is read on the caller's thread, so the worker only captures final values.
        final String device = AppUtils.getDeviceId(context);
        // One new thread per entry, with no queue or retry, so entries may reach the server in any
        // order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiClient.getApi().log(device, action, label);
                } catch (IOException e) {
                    // A failed send is only printed, and the entry is lost.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
