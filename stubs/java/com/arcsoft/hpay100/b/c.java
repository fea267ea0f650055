// Stand-in for an obfuscated helper (name kept as written): reads and writes the app's default
// SharedPreferences and checks the device (API level, SD card, free space, file name of a URL).
// An instance is also the bus event that asks the home screen for the charge dialog.
package com.arcsoft.hpay100.b;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;

public class c {
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean a(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static long a(Context context, String key, long def) {
        return prefs(context).getLong(key, def);
    }

    public static void b(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** Whole numbers (int too) are stored as long; read them with a(context, key, long). */
    public static void b(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void b(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void g(Context context, String key, String value) {
        b(context, key, value);
    }

    public static String A(String url) {
        return Uri.parse(url).getLastPathSegment();
    }

    public static boolean h() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean n() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static long o() {
        return Environment.getExternalStorageDirectory().getUsableSpace();
    }
}
