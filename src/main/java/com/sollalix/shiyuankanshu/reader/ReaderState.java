package com.sollalix.shiyuankanshu.reader;

/**
 * Reader state shared across the reader screens.
 */
class ReaderState {
    static boolean pendingUpdate;
}
