package com.sollalix.shiyuankanshu.util;

import android.content.Context;

import com.google.gson.JsonObject;
import com.sollalix.shiyuankanshu.api.ApiClient;
import com.sollalix.shiyuankanshu.event.BusProvider;
import com.sollalix.shiyuankanshu.event.MonthlyTimeEvent;

import java.io.IOException;

/**
 * The monthly-package dialog: buys the monthly reading package through the payment service; a paid
 * package is recorded on the server and its new end posted as MonthlyTimeEvent.
 */
public class MonthlyPackageDialog extends ChargeDialog {

    public MonthlyPackageDialog(Context context) {
        super(context, "包月", "包月 1个月 15元", "包月 3个月 40元");
    }

    @Override
    void onPaid(String product) {
        final String token = AccountManager.getAccount().getToken();
        final int months = Integer.parseInt(product.replaceAll(".* (\\d+)个月 .*", "$1"));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JsonObject answer = ApiClient.getApi().buyMonthly(token, months);
                    if (answer.get("ok").getAsBoolean()) {
                        BusProvider.getInstance().post(new MonthlyTimeEvent(answer.get("monthly").getAsLong()));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
