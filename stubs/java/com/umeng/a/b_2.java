// Stand-in for Umeng analytics under its obfuscated name (kept as written): events go to
// MobclickAgent's record; b(...) reads an online-config value, here kept in the app's preferences.
package com.umeng.a;

import android.content.Context;
import android.preference.PreferenceManager;

import com.umeng.analytics.MobclickAgent;

public class b_2 {
    public static void a(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void a(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    public static String b(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }
}
