/*
 * Dispatches clicks in the reader menu fragment by view id. Ad views open their link inside the
 * app or through a download dialog. The toggle forwards to the activity's menu handling, and the
 * comment and topic entries start their screens for the current book. The more entry opens the
 * reader options, and any other id is ignored.
 */
package com.sollalix.shiyuankanshu.reader;

import android.content.Intent;
import android.view.View;

import com.sollalix.shiyuankanshu.R;
import com.sollalix.shiyuankanshu.MyApplication;
import com.sollalix.shiyuankanshu.exception.UnImplementException;
import com.sollalix.shiyuankanshu.ui.post.BookPostTabActivity;
import com.sollalix.shiyuankanshu.ui.user.EditShortCommentActivity;
import com.sollalix.shiyuankanshu.util.ActionLogUtils;
import com.sollalix.shiyuankanshu.util.InsideLinkIntent;

final class ReaderMenuClickListener implements View.OnClickListener {
    private ReaderMenuFragment fragment;

    ReaderMenuClickListener(ReaderMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            // Both ad views share one path. The click is logged with the ad title, then the ad
            // opens as an inside link or through showDownloadDialog.
            case R.id.reader_menu_ad:
            case R.id.reader_menu_ad_alt:
                com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "app_recommend_click_ad", fragment.adTitle);
                // If the inside-link intent cannot be built, the exception is printed and the case
                // breaks, so the download dialog is not used as a fallback.
                if (fragment.isInsideLink()) {
                    try {
                        fragment.startActivity(new InsideLinkIntent(fragment.getActivity(), fragment.adLink));
                        break;
                    } catch (UnImplementException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                // This is reached only when isInsideLink is false.
                ReaderMenuFragment.showDownloadDialog(fragment, fragment.adTitle, fragment.adUrl, fragment.adIconUrl);
                break;
            case R.id.reader_menu_toggle:
                // getActivity returns null once the fragment is detached, and in that case the
                // click is skipped.
                ReaderActivity activity = (ReaderActivity) fragment.getActivity();
                if (activity != null) {
                    activity.handleMenuClick();
                }
                break;
            case R.id.reader_menu_comment:
                fragment.startActivity(EditShortCommentActivity.createIntent(fragment.getActivity(), fragment.bookId, fragment.bookTitle));
                break;
            case R.id.reader_menu_topic:
                try {
                    // Event 10001 is logged first, then the analytics and action-log records. A
                    // failure at any step is printed, and the remaining steps of this case are
                    // skipped.
                    MyApplication.getInstance();
                    MyApplication.logEvent(10001);
                    com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "reader_menu_topic");
                    ActionLogUtils.logPostLinkClick(fragment.getActivity(), "最后章节-侧屏吐槽文字链数据");
                    Intent intent = BookPostTabActivity.createIntent(fragment.getActivity(), fragment.bookId, fragment.bookTitle);
                    // Asks the topic screen to sort its posts by creation time.
                    intent.putExtra("extra_sort_type", "created");
                    fragment.startActivity(intent);
                    // The badge is hidden when the topic entry is clickable and shown otherwise.
                    // This check runs after the topic screen has been started.
                    if (fragment.topicEntry.isClickable()) {
                        fragment.topicBadge.setVisibility(View.GONE);
                    } else {
                        fragment.topicBadge.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.reader_menu_more:
                ReaderMenuFragment.openReaderOptions(fragment);
                break;
        }
    }
}
