/*
 * Static helpers that the home screen calls. Account lookups and task records forward to
 * AccountManager, and refreshAccount pulls the user's profile from the server on a worker thread
 * and writes it back through AccountPrefs. getDeviceId makes the install id that every action-log
 * entry carries.
 */
package com.sollalix.shiyuankanshu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.sollalix.shiyuankanshu.api.ApiClient;
import com.sollalix.shiyuankanshu.model.Account;
import com.sollalix.shiyuankanshu.model.User;
import com.sollalix.shiyuankanshu.model.UserInfo;

import java.io.IOException;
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
        // One key per screen class name, so each screen keeps its own flag.
        String key = "update_dialog_shown_" + className;
        boolean shown = com.arcsoft.hpay100.b.c.a(context, key, false);
        com.arcsoft.hpay100.b.c.b(context, key, true);
        return shown;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.0, which becomes 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /** Updates the stored account's user from the server's answer, on a worker thread. */
    public static void refreshAccount(final Context context) {
        final Account account = getAccount();
        if (account == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UserInfo info = ApiClient.getApi().getUserInfo(account.getToken());
                    // The account is read again after the request because it may have been signed
                    // out or replaced meanwhile; the token check keeps one account's profile out
                    // of another's.
                    Account current = getAccount();
                    User user = current == null ? null : current.getUser();
                    if (info.isOk() && user != null && account.getToken().equals(current.getToken())) {
                        // Only nickname, avatar, level and mobile are copied; the token and the
                        // rest stay as stored.
                        user.setNickname(info.getNickname());
                        user.setAvatar(info.getAvatar());
                        user.setLv(info.getLv());
                        user.setMobile(info.getMobile());
                        AccountPrefs.getInstance(context).saveAccount(current);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static void recordExit(Context context, String code) {
        // The exit code goes out as an action-log entry with the action report.
        ActionLogUtils.send(context, "report", code);
    }

    public static boolean isOffline(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network counts as offline, and so does one that exists but is not connected.
        return info == null || !info.isConnected();
    }

    /** An id of this install, made once and kept in the preferences. */
    public static String getDeviceId(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String id = prefs.getString("device_id", null);
        // The first call on an install makes a random UUID and stores it; later calls return that
        // one.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
