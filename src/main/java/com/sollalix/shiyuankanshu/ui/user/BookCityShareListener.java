package com.sollalix.shiyuankanshu.ui.user;

import android.content.DialogInterface;

/** Shares a book city page (title, content, link, icon) on the platform picked in the share dialog. */
final class BookCityShareListener implements DialogInterface.OnClickListener {
    private final BookCityFragment fragment;
    private final String title;
    private final String content;
    private final String link;
    private final String icon;

    BookCityShareListener(BookCityFragment fragment, String title, String content, String link, String icon) {
        this.fragment = fragment;
        this.title = title;
        this.content = content;
        this.link = link;
        this.icon = icon;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // TODO: share on platform which (0 WeChat, 1 QZone, 2 Weibo) through ShareSDK (share issue)
    }
}
