// Stand-in for Umeng analytics (MobclickAgent): records each event in the log; getConfigParams
// reads an online-config value, here kept in the app's preferences.
package com.umeng.analytics;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("MobclickAgent", eventId + ": " + label);
    }

    public static String getConfigParams(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }
}
