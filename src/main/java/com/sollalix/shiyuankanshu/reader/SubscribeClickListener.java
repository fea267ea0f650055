/*
 * Opens the monthly subscription from the source-change screen. When the tip text is the monthly
 * prompt or empty, a logged-out user is sent to login. A logged-in user has the entry logged and
 * sees the monthly package dialog, and any other tip text is ignored.
 */
package com.sollalix.shiyuankanshu.reader;

import android.view.View;

import com.sollalix.shiyuankanshu.ui.user.AuthLoginActivity;
import com.sollalix.shiyuankanshu.util.AccountManager;
import com.sollalix.shiyuankanshu.util.ActionLogUtils;
import com.sollalix.shiyuankanshu.util.MonthlyPackageDialog;

final class SubscribeClickListener implements View.OnClickListener {
    private ReaderMixActivity activity;

    SubscribeClickListener(ReaderMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The tip must equal this prompt exactly. The prompt offers free reading of this book to
        // monthly members.
        if (activity.monthlyTipView.getText().equals("成为包月用户，免费阅读本书>")) {
            if (!AccountManager.isLoggedIn()) {
                activity.startActivity(AuthLoginActivity.createIntent(activity));
            } else {
                ActionLogUtils.logMonthlyEntry(activity, "换源页面开通包月");
                new MonthlyPackageDialog(activity).show();
            }
        } else if (activity.monthlyTipView.getText().equals("")) {
            if (!AccountManager.isLoggedIn()) {
                activity.startActivity(AuthLoginActivity.createIntent(activity));
            } else {
                ActionLogUtils.logMonthlyEntry(activity, "换源页面开通包月");
                new MonthlyPackageDialog(activity).show();
            }
        }
    }
}
