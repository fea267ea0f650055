package com.sollalix.shiyuankanshu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.sollalix.shiyuankanshu.event.BusProvider;
import com.sollalix.shiyuankanshu.event.LoginEvent;
import com.sollalix.shiyuankanshu.model.Account;

import java.util.UUID;

/**
 * Helpers of the home screen: account, update dialog, device and network.
 */
public class AppUtils {

    public static Account getAccount() {
        return AccountManager.getAccount();
    }

    public static boolean isLoggedIn() {
        return AccountManager.isLoggedIn();
    }

    public static void recordEvent(String token, String key) {
        AccountManager.completeTask(token, key);
    }

    /** Whether the update dialog was already shown on the named screen; the first call records it as shown. */
    public static boolean isUpdateDialogShown(Context context, String className) {
        String key = "update_dialog_shown_" + className;
        boolean shown = com.arcsoft.hpay100.b.c.a(context, key, false);
        com.arcsoft.hpay100.b.c.b(context, key, true);
        return shown;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Announces the stored account at launch, so the screens load its balance and profile. The
     * event has no login source: a source other than HOME means a launch-time sync.
     */
    public static void refreshAccount(Context context) {
        Account account = getAccount();
        if (account != null) {
            BusProvider.getDefault().post(new LoginEvent(account, null));
        }
    }

    public static void recordExit(Context context, String code) {
        ActionLogUtils.send(context, "report", code);
    }

    public static boolean isOffline(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }

    /** An id of this install, made once and kept in the preferences. */
    public static String getDeviceId(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
