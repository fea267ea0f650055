package com.sollalix.shiyuankanshu.util;

import android.app.Activity;

/**
 * Starts the monthly-package payment for the account.
 */
public class MonthlyPayHelper {

    public MonthlyPayHelper(Activity activity) {
    }

    public void start() {
        // TODO: monthly package payment (payment issue; answers unpaid)
    }
}
