/*
 * Turns a click in the share dialog into a ShareSDK share and reports the outcome. onClick fills
 * ShareParams from the four strings fixed at construction, registers this object as the chosen
 * platform's action listener and starts the share. The SDK later calls onComplete, onError or
 * onCancel, and each one goes through tell. The activity field is the state these calls share:
 * onClick must run before any callback, because tell reads that field.
 */
package com.sollalix.shiyuankanshu.ui.user;

import android.app.Activity;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.sollalix.shiyuankanshu.event.BusProvider;
import com.sollalix.shiyuankanshu.event.ShareSuccessEvent;
import com.sollalix.shiyuankanshu.util.ToastUtil;

import java.util.HashMap;

/**
 * Shares a book city page (title, content, link, icon) on the platform picked in the share dialog
 * and tells the result in a toast; a completed share is posted as ShareSuccessEvent.
 */
final class BookCityShareListener implements DialogInterface.OnClickListener, PlatformActionListener {
    /**
     * The dialog's item index picks the platform from this array: 0 is WeChat, 1 is QZone and 2 is
     * Sina Weibo, so the dialog's item order must match it, and an index outside 0..2 throws.
     */
    private static final String[] PLATFORMS = {Wechat.NAME, QZone.NAME, SinaWeibo.NAME};
    private final BookCityFragment fragment;
    private final String title;
    private final String content;
    private final String link;
    private final String icon;
    private Activity activity;

    BookCityShareListener(BookCityFragment fragment, String title, String content, String link, String icon) {
        this.fragment = fragment;
        this.title = title;
        this.content = content;
        this.link = link;
        this.icon = icon;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Read at click time, so the toast uses the activity the fragment is attached to when the
        // share starts; if the fragment is detached then, this is null.
        activity = fragment.getActivity();
        Platform.ShareParams params = new Platform.ShareParams();
        params.title = title;
        params.text = content;
        params.url = link;
        params.imageUrl = icon;
        Platform platform = ShareSDK.getPlatform(PLATFORMS[which]);
        platform.setPlatformActionListener(this);
        platform.share(params);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        tell("分享成功");
        BusProvider.getInstance().post(new ShareSuccessEvent());
    }

    @Override
    public void onError(Platform platform, int action, Throwable error) {
        tell("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        tell("分享取消");
    }

    /** The answer comes on a background thread: the toast goes to the UI thread. */
    private void tell(final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(activity, text);
            }
        });
    }
}
