package com.sollalix.shiyuankanshu.util;

import android.app.Activity;

import com.sollalix.shiyuankanshu.event.BusProvider;

/**
 * Starts a recharge of the account's balance: asks the home screen, through the bus, for the charge dialog.
 */
public class RechargeHelper {
    private final Activity activity;

    public RechargeHelper(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        BusProvider.getInstance().post(new com.arcsoft.hpay100.b.c());
    }
}
