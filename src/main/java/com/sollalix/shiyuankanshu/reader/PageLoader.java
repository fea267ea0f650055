package com.sollalix.shiyuankanshu.reader;

/**
 * Loads the pages of the current chapter and hands each to a LoadCallback.
 */
class PageLoader {
    void reload() {
        // TODO: lay out the chapter again and hand the page to ChapterLoadCallback (reader)
    }
}
