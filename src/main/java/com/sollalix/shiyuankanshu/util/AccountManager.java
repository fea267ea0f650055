/*
 * Static helpers for the stored account, task completion and device data, with no state of their
 * own. getAccount reads AccountPrefs on every call, and the login checks are built on it.
 * markTaskDone puts the server call on AsyncTask's serial executor. The remaining methods delegate
 * to MyApplication, ActionLogUtils, AppUtils, DownloadManager or the package manager.
 */
package com.sollalix.shiyuankanshu.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.sollalix.shiyuankanshu.MyApplication;
import com.sollalix.shiyuankanshu.api.ApiClient;
import com.sollalix.shiyuankanshu.event.ApkDownloadEvent;
import com.sollalix.shiyuankanshu.event.BusProvider;
import com.sollalix.shiyuankanshu.model.Account;

import java.io.IOException;

/**
 * Account, task and device helpers; the account is the one that AccountPrefs stores.
 */
public class AccountManager {

    public static Account getAccount() {
        return AccountPrefs.getInstance(MyApplication.getInstance()).getAccount();
    }

    public static boolean isLoggedIn() {
        return getAccount() != null;
    }

    /**
     * Gives the same answer as isLoggedIn: true only while a stored account exists.
     */
    public static boolean isLogin() {
        return isLoggedIn();
    }

    /**
     * Alias of markTaskDone.
     */
    public static void completeTask(String token, String taskKey) {
        markTaskDone(token, taskKey);
    }

    /** Completes the task on the server, on AsyncTask's serial executor: a task list loaded there later has it done. */
    public static void markTaskDone(final String token, final String taskKey) {
        // That executor runs one job at a time, in submit order, and is shared with every
        // AsyncTask started by execute(). A failure is only printed: there is no retry, and the
        // caller isn't told.
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiClient.getApi().completeTask(token, taskKey);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Remembers the source type chosen for a book (preference "source_type_" + bookId, a long). */
    public static void saveSourceType(String bookId, int type) {
        com.arcsoft.hpay100.b.c.b(MyApplication.getInstance(), "source_type_" + bookId, type);
    }

    public static void reportLogout(Context context, String code) {
        ActionLogUtils.send(context, "report", code);
    }

    public static void onTokenInvalid(Context context) {
        // Clears the local login before the toast asks the user to sign in again.
        MyApplication.getInstance().logout();
        ErrorToastUtil.showToast(context, "帐号无效或过期，请重新登录");
    }

    /** Downloads the file of a link into the public Downloads directory and posts ApkDownloadEvent. */
    public static void startDownload(Context context, String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The notification shows while the file downloads and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, com.arcsoft.hpay100.b.c.A(url));
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // Posted right after enqueue, not when the download ends; the download id that enqueue
        // returns is not kept.
        BusProvider.getInstance().post(new ApkDownloadEvent());
    }

    public static String getChannel(Context context) {
        return ActionLogUtils.getChannel(context);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 when this package's info can't be found.
            return 0;
        }
    }

    public static String getImei(Context context) {
        return AppUtils.getDeviceId(context);
    }
}
