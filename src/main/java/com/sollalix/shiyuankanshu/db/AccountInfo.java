/*
 * Loads and saves per-token account data as Gson JSON in the "records" preferences, under
 * "account_info:" plus the token. getOrCreate returns a fresh, unsaved object when nothing is
 * stored, so changes last only after save.
 */
package com.sollalix.shiyuankanshu.db;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sollalix.shiyuankanshu.MyApplication;

/**
 * What the app keeps per account token, stored as JSON in the "records" preferences.
 */
public class AccountInfo {
    private String token;
    private String prevUnimpNotif;

    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences("records", 0);
    }

    public static AccountInfo getOrCreate(String token) {
        // A missing key gives null from getString, and Gson returns null for null input, which the
        // check below turns into a new object.
        AccountInfo info = new Gson().fromJson(prefs().getString("account_info:" + token, null), AccountInfo.class);
        if (info == null) {
            info = new AccountInfo();
            info.token = token;
        }
        return info;
    }

    public void setPrevUnimpNotif(String prevUnimpNotif) {
        this.prevUnimpNotif = prevUnimpNotif;
    }

    public void save() {
        prefs().edit().putString("account_info:" + token, new Gson().toJson(this)).apply();
    }
}
