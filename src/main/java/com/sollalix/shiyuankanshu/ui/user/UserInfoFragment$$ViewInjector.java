/*
 * Binds the seven view fields of a UserInfoFragment to views looked up by id in a given source,
 * and clears them again. inject fills the fields and reset nulls them, so reset is the counterpart
 * to call once the views are no longer in use.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollalix.shiyuankanshu.R;
import com.sollalix.shiyuankanshu.ui.CircularSmartImageView;

public class UserInfoFragment$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, so a missing id fails the whole injection instead of
     * leaving a null field; the quoted string names the field in that failure.
     */
    public static void inject(ButterKnife.Finder finder, final UserInfoFragment target, Object source) {
        target.mPortrait = (CircularSmartImageView) finder.findRequiredView(source, R.id.mine_portrait, "field 'mPortrait'");
        target.mUserName = (TextView) finder.findRequiredView(source, R.id.mine_user_name, "field 'mUserName'");
        target.mOpenMonthly = (ImageView) finder.findRequiredView(source, R.id.card_open, "field 'mOpenMonthly'");
        target.mUserLogin = (Button) finder.findRequiredView(source, R.id.mine_user_login, "field 'mUserLogin'");
        target.mUserOpenVip = (TextView) finder.findRequiredView(source, R.id.open_vip, "field 'mUserOpenVip'");
        target.mMonthlyInfoLayout = (LinearLayout) finder.findRequiredView(source, R.id.user_monthly_info_layout, "field 'mMonthlyInfoLayout'");
        target.mOverTime = (TextView) finder.findRequiredView(source, R.id.user_over_time, "field 'mOverTime'");
    }

    /**
     * Nulls exactly the fields inject sets, so the fragment no longer holds views from a discarded
     * layout.
     */
    public static void reset(UserInfoFragment target) {
        target.mPortrait = null;
        target.mUserName = null;
        target.mOpenMonthly = null;
        target.mUserLogin = null;
        target.mUserOpenVip = null;
        target.mMonthlyInfoLayout = null;
        target.mOverTime = null;
    }
}
