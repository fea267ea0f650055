package com.sollalix.shiyuankanshu.util;

import android.app.Activity;

/**
 * Starts the monthly-package payment for the account: the monthly package dialog.
 */
public class MonthlyPayHelper {
    private final Activity activity;

    public MonthlyPayHelper(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        new MonthlyPackageDialog(activity).show();
    }
}
