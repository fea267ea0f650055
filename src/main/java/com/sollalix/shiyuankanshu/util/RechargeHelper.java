package com.sollalix.shiyuankanshu.util;

import android.app.Activity;

/**
 * Starts a recharge of the account's balance.
 */
public class RechargeHelper {

    public RechargeHelper(Activity activity) {
    }

    public void start() {
        // TODO: recharge payment (payment issue; answers unpaid)
    }
}
