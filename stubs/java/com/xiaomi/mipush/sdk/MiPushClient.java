// Stand-in for Xiaomi MiPush (MiPushClient): subscribe and unsubscribe record the topic set in
// the app's preferences under "mipush_topics".
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

public class MiPushClient {
    /**
     * Ignores category and contacts no push server, unlike MiPush, which registers the topic with
     * its push service.
     */
    public static void subscribe(Context context, String topic, String category) {
        change(context, topic, true);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        change(context, topic, false);
    }

    private static void change(Context context, String topic, boolean subscribe) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Set<String> topics = new HashSet<String>(prefs.getStringSet("mipush_topics", new HashSet<String>()));
        if (subscribe) {
            topics.add(topic);
        } else {
            topics.remove(topic);
        }
        prefs.edit().putStringSet("mipush_topics", topics).apply();
    }
}
