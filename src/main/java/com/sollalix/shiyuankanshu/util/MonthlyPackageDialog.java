package com.sollalix.shiyuankanshu.util;

import android.content.Context;

/**
 * The monthly-package dialog: buys the monthly reading package through the payment service.
 */
public class MonthlyPackageDialog extends ChargeDialog {

    public MonthlyPackageDialog(Context context) {
        super(context, "包月", "包月 1个月 15元", "包月 3个月 40元");
    }
}
