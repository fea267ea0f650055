package com.sollalix.shiyuankanshu.reader;

/**
 * The reader's settings.
 */
class ReaderSettings {
    boolean isConvertEnabled() {
        // TODO: read the text conversion setting (reader settings)
        return false;
    }
}
