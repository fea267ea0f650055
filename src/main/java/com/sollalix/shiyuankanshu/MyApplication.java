package com.sollalix.shiyuankanshu;

import android.app.Application;
import android.app.NotificationManager;

import com.sollalix.shiyuankanshu.api.ApiClient;
import com.sollalix.shiyuankanshu.model.Account;
import com.sollalix.shiyuankanshu.model.ShareBean;
import com.sollalix.shiyuankanshu.model.UpdateMessage;
import com.sollalix.shiyuankanshu.util.AccountManager;
import com.sollalix.shiyuankanshu.util.AccountPrefs;
import com.sollalix.shiyuankanshu.util.ActionLogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: app-wide state, the account (kept by AccountPrefs), a file cache of objects,
 * and the app's update check, asked of the server once at start.
 */
public class MyApplication extends Application {
    /** Online switches: offer updates, report exits, report account actions. */
    public static boolean updateEnabled = true;
    public static boolean exitStatsEnabled = true;
    public static boolean accountReportEnabled = true;
    /** The id of the last H5 page that the book city opened. */
    public static String h5Id;
    private static int jumpCode;
    private static MyApplication instance;
    private final List<String> downloadUrls = new ArrayList<String>();
    private volatile UpdateMessage updateMessage;
    private volatile ShareBean shareBean;
    private int sourceType;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    updateMessage = ApiClient.getApi().checkUpdate(AccountManager.getVersionCode(MyApplication.this));
                    shareBean = ApiClient.getApi().getShareInfo();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /** The newer version found by the check at start; null when there is none or the check has not answered. */
    public UpdateMessage getUpdateMessage() {
        return updateMessage;
    }

    public List<String> getDownloadUrls() {
        return downloadUrls;
    }

    public void setAccount(Account account) {
        AccountPrefs.getInstance(this).saveAccount(account);
    }

    public void logout() {
        AccountPrefs.getInstance(this).saveAccount(null);
    }

    public void saveObject(Object object, String key) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(getCacheDir(), key)))) {
            out.writeObject(object);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The object saved under key, or null when there is none. */
    public Object getObject(String key) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(getCacheDir(), key)))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public void setSourceType(int type) {
        sourceType = type;
    }

    /** Drops the book's chosen source: its saved type and table of contents. */
    public void resetSource(String bookId) {
        sourceType = 0;
        android.preference.PreferenceManager.getDefaultSharedPreferences(this).edit()
                .remove("source_type_" + bookId).remove("toc_id_" + bookId).apply();
    }

    /** The daily share content from the server's share info, asked at start; null until it answered. */
    public ShareBean getShareBean() {
        return shareBean;
    }

    public static void logEvent(int code) {
        ActionLogUtils.logEvent(instance, String.valueOf(code));
    }

    public static void clearNotice(int id) {
        ((NotificationManager) instance.getSystemService(NOTIFICATION_SERVICE)).cancel(id);
    }

    public static void setJumpCode(int code) {
        jumpCode = code;
    }
}
