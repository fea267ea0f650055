package com.sollalix.shiyuankanshu.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import pay.Payment;

/**
 * The charge (recharge) dialog: lists the charge amounts; a tap pays it through the payment
 * service and the dialog says whether it was paid.
 */
public class ChargeDialog extends Dialog {

    public ChargeDialog(Context context) {
        this(context, "充值", "充值 6元", "充值 30元", "充值 100元");
    }

    ChargeDialog(Context context, String title, String... products) {
        super(context);
        setTitle(title);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final TextView answer = new TextView(context);
        for (final String product : products) {
            Button button = new Button(context);
            button.setText(product);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean paid = Payment.pay(product);
                    answer.setText(product + (paid ? "：支付成功" : "：未支付"));
                    if (paid) {
                        onPaid(product);
                    }
                }
            });
            layout.addView(button);
        }
        layout.addView(answer);
        setContentView(layout);
    }

    /** Called once the product has been paid. */
    void onPaid(String product) {
    }
}
