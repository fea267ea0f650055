/*
 * Opens the book info screen for a recommended book. The click is logged to analytics as
 * read_tail_recommend with the title, then an intent built from the summary's id is started from
 * the fragment.
 */
package com.sollalix.shiyuankanshu.reader;

import android.content.Intent;
import android.view.View;

import com.sollalix.shiyuankanshu.model.BookSummary;
import com.sollalix.shiyuankanshu.ui.BookInfoActivity;

final class RecommendBookClickListener implements View.OnClickListener {
    private ReaderMenuFragment fragment;
    private BookSummary summary;

    RecommendBookClickListener(ReaderMenuFragment fragment, BookSummary summary) {
        this.fragment = fragment;
        this.summary = summary;
    }

    @Override
    public final void onClick(View view) {
        try {
            com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "read_tail_recommend", summary.getTitle());
            Intent intent = BookInfoActivity.createIntent(fragment.getActivity(), summary.getId());
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
