package com.sollalix.shiyuankanshu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.sollalix.shiyuankanshu.model.Account;

/**
 * The one account store: the signed-in account as JSON in the app's default preferences.
 */
public class AccountPrefs {
    private static final String KEY_ACCOUNT = "account";
    private final SharedPreferences prefs;

    private AccountPrefs(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static AccountPrefs getInstance(Context context) {
        return new AccountPrefs(context);
    }

    /** The stored account, or null when nobody is signed in. */
    public Account getAccount() {
        return new Gson().fromJson(prefs.getString(KEY_ACCOUNT, null), Account.class);
    }

    /** Stores the account; null removes it. */
    public void saveAccount(Account account) {
        prefs.edit().putString(KEY_ACCOUNT, account == null ? null : new Gson().toJson(account)).apply();
    }

    /** The time of the newest unimportant notice, as the message screen last saved it. */
    public String getPrevUnimpNotif() {
        return prefs.getString("pref_new_unimp_notif_time", "0");
    }
}
