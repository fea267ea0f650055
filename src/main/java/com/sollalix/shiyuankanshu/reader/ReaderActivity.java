package com.sollalix.shiyuankanshu.reader;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.sollalix.shiyuankanshu.model.ShareBean;
import com.sollalix.shiyuankanshu.ui.BaseActivity;

/**
 * The reader: shows a book (e.g. a txt file opened with ACTION_READ_TXT and extra file_name).
 */
public class ReaderActivity extends BaseActivity {
    int contentType;
    int readMode;
    int chapterIndex;
    Chapter[] chapters;
    PageHeader pageHeader;
    ViewPager viewPager;
    PageIndicator pageIndicator;
    ReaderView readerView;
    ScrollTextView scrollTextView;
    ReaderSettings readerSettings;
    PageLoader pageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TODO: open the book and show its pages (reader)
        setContentText(getIntent().getStringExtra("file_name"));
    }

    Chapter getCurrentChapter() {
        return chapters[chapterIndex];
    }

    void resetPages() {
        // TODO: drop the laid-out pages (reader)
    }

    void prepareScrollMode() {
        // TODO: set up the scrolling view (reader)
    }

    void onReadModeSwitched() {
        // TODO: save the read mode and close the settings (reader)
    }

    void applyReaderSettings() {
        // TODO: apply font size, spacing and theme (reader settings)
    }

    void handleMenuClick() {
        // TODO: the reader menu action (reader menu)
    }

    static void share(ReaderActivity activity, int type, Activity from, ShareBean bean) {
        // TODO: share the bean with ShareResultListener (reader share)
    }

    static void showPage(ReaderActivity activity, PageInfo page) {
        // TODO: show the page after the pages were reset (reader)
    }

    static void setCurrentPage(ReaderActivity activity, PageInfo page) {
        // TODO: keep the page as the reading position (reader)
    }

    static void refreshPages(ReaderActivity activity, boolean all) {
        // TODO: redraw the pages (reader)
    }

    static void setPageCount(ReaderActivity activity, int pageCount) {
        // TODO: size the pager to the page count (reader)
    }

    static void onSettingsApplied(ReaderActivity activity) {
        // TODO: what follows a settings change (reader settings)
    }
}
