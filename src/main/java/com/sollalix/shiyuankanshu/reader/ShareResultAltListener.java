/*
 * Reacts to the outcome of a platform share. A completed share marks the fl-share-shiyuan task
 * done for a logged-in account. An error or a cancel shows a toast, but only when an activity was
 * given.
 */
package com.sollalix.shiyuankanshu.reader;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.sollalix.shiyuankanshu.util.AccountManager;
import com.sollalix.shiyuankanshu.util.ErrorToastUtil;

import java.util.HashMap;

final class ShareResultAltListener implements PlatformActionListener {
    private Activity activity;

    ShareResultAltListener(ReaderActivity readerActivity, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Platform platform, int action, HashMap<String, Object> map) {
        // Both the account and its token must be non-null, or a completed share does nothing.
        if (AccountManager.getAccount() != null && AccountManager.getAccount().getToken() != null) {
            try {
                AccountManager.completeTask(AccountManager.getAccount().getToken(), "fl-share-shiyuan");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(Platform platform, int action, Throwable throwable) {
        // With a null activity, errors are neither logged nor shown.
        if (activity != null) {
            com.sollalix.shiyuankanshu.util.LogUtils.log("TAG@@@", throwable.toString());
            // The toast says the share failed, and the cancel toast below says it was cancelled.
            ErrorToastUtil.show(activity, "分享失败");
        }
    }

    @Override
    public final void onCancel(Platform platform, int action) {
        if (activity != null) {
            ErrorToastUtil.show(activity, "分享取消");
        }
    }
}
