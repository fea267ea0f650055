package com.sollalix.shiyuankanshu.util;

import android.app.Dialog;
import android.content.Context;

/**
 * The charge (recharge) dialog: pays in coins for the account.
 */
public class ChargeDialog extends Dialog {

    public ChargeDialog(Context context) {
        super(context);
        // TODO: charge payment (payment issue; answers unpaid)
    }
}
