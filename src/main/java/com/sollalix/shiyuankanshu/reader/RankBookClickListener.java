/*
 * Opens the book info screen for a ranked book. The click is sent to analytics as
 * read_tail_recommend with the book title, then an intent built from the detail's id is started
 * from the fragment.
 */
package com.sollalix.shiyuankanshu.reader;

import android.content.Intent;
import android.view.View;

import com.sollalix.shiyuankanshu.model.BookRankDetail;
import com.sollalix.shiyuankanshu.ui.BookInfoActivity;

final class RankBookClickListener implements View.OnClickListener {
    private ReaderMenuFragment fragment;
    private BookRankDetail detail;

    RankBookClickListener(ReaderMenuFragment fragment, BookRankDetail detail) {
        this.fragment = fragment;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        try {
            com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "read_tail_recommend", detail.getTitle());
            Intent intent = BookInfoActivity.createIntent(fragment.getActivity(), detail.get_id());
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
