package com.sollalix.shiyuankanshu.util;

import android.app.Activity;

/**
 * Starts a recharge of the account's balance: the charge dialog.
 */
public class RechargeHelper {
    private final Activity activity;

    public RechargeHelper(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        new ChargeDialog(activity).show();
    }
}
