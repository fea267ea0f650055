package com.sollalix.shiyuankanshu.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** Builds the share dialog: a list of platforms; the listener gets the index picked (0 WeChat, 1 QZone, 2 Weibo). */
public class ShareDialogBuilder {
    private final Activity activity;
    private final DialogInterface.OnClickListener listener;

    public ShareDialogBuilder(Activity activity, DialogInterface.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public AlertDialog build() {
        return new AlertDialog.Builder(activity).setTitle("分享到")
                .setItems(new String[] {"微信", "QQ空间", "微博"}, listener).create();
    }
}
