/*
 * Applies a loaded chapter page to the reader activity, and a null result is ignored. When
 * contentType is 0, the page state, header, pager position and page indicator are updated in
 * place. Any other type resets the pages and shows the page again.
 */
package com.sollalix.shiyuankanshu.reader;

final class ChapterLoadCallback implements LoadCallback {
    private ReaderActivity activity;

    ChapterLoadCallback(ReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(Object result) {
        PageInfo page = (PageInfo) result;
        if (page != null) {
            if (activity.contentType == 0) {
                ReaderActivity.setCurrentPage(activity, page);
                ReaderActivity.setPageCount(activity, page.getPageCount());
                activity.pageHeader.update(page.getTitle(), page.getSubtitle());
                activity.viewPager.setCurrentItem(page.getPageIndex(), false);
                if (activity.pageIndicator != null && page != null) {
                    // The page index is zero-based, so index 4 of 12 pages shows "5/12".
                    String pageLabel = String.format("%s/%s", Integer.valueOf(page.getPageIndex() + 1), Integer.valueOf(page.getPageCount()));
                    activity.pageIndicator.setPageText(pageLabel);
                }
            } else {
                activity.resetPages();
                ReaderActivity.showPage(activity, page);
            }
        }
    }
}
