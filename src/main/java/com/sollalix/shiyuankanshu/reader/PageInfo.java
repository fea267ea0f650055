package com.sollalix.shiyuankanshu.reader;

/**
 * One loaded page of a chapter: its chapter title and subtitle, its index and the page count.
 */
class PageInfo {
    String title;
    String subtitle;
    int pageIndex;
    int pageCount;

    PageInfo(String title, String subtitle, int pageIndex, int pageCount) {
        this.title = title;
        this.subtitle = subtitle;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
    }

    String getTitle() {
        return title;
    }

    String getSubtitle() {
        return subtitle;
    }

    int getPageIndex() {
        return pageIndex;
    }

    int getPageCount() {
        return pageCount;
    }
}
