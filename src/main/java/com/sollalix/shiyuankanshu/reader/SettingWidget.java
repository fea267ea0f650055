package com.sollalix.shiyuankanshu.reader;

/**
 * The reader's settings panel and the listeners it tells about changes.
 */
class SettingWidget {
    interface OnReadModeChangedListener {
        void onReadModeChanged();
    }

    interface OnSettingChangedListener {
        void onSettingChanged();
    }
    // TODO: the panel itself, which calls these listeners (reader settings)
}
