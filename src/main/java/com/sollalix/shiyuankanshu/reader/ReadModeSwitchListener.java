/*
 * Switches the reader to scroll mode when the settings widget reports a mode change. When
 * contentType is 0 the switch is refused with a toast. Otherwise scroll mode is prepared, readMode
 * is set to 1 and passed to readerView, and the scroll view is sized and filled from the current
 * chapter before it refreshes.
 */
package com.sollalix.shiyuankanshu.reader;

import com.sollalix.shiyuankanshu.R;
import com.sollalix.shiyuankanshu.util.ErrorToastUtil;

final class ReadModeSwitchListener implements SettingWidget.OnReadModeChangedListener {
    private ReaderActivity activity;

    ReadModeSwitchListener(ReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReadModeChanged() {
        if (activity.contentType == 0) {
            ErrorToastUtil.show(activity, R.string.scroll_mode_unsupported);
        } else {
            activity.prepareScrollMode();
            activity.readMode = 1;
            activity.readerView.setReadMode(activity.readMode);
            // The height is read from chapters[chapterIndex], so chapterIndex must be inside the
            // array.
            activity.scrollTextView.setTotalHeight(activity.chapters[activity.chapterIndex].getContentHeight());
            if (activity.readerSettings.isConvertEnabled()) {
                activity.scrollTextView.setText(activity.getCurrentChapter().getConvertedText(activity));
            } else {
                activity.scrollTextView.setText(activity.getCurrentChapter().getText());
            }
            activity.scrollTextView.refresh();
            activity.onReadModeSwitched();
        }
    }
}
