package com.sollalix.shiyuankanshu.util;

import android.app.Dialog;
import android.content.Context;

/**
 * The monthly-package dialog: buys the monthly reading package.
 */
public class MonthlyPackageDialog extends Dialog {

    public MonthlyPackageDialog(Context context) {
        super(context);
        // TODO: monthly package payment (payment issue; answers unpaid)
    }
}
