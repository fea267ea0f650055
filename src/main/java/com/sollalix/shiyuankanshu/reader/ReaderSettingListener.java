/*
 * Reacts to a settings change in a fixed order. The settings are applied, the page loader reloads,
 * the pages refresh, the pending-update flag is cleared, and then the activity is notified.
 */
package com.sollalix.shiyuankanshu.reader;

final class ReaderSettingListener implements SettingWidget.OnSettingChangedListener {
    private ReaderActivity activity;

    ReaderSettingListener(ReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSettingChanged() {
        activity.applyReaderSettings();
        activity.pageLoader.reload();
        ReaderActivity.refreshPages(activity, true);
        ReaderState.pendingUpdate = false;
        ReaderActivity.onSettingsApplied(activity);
    }
}
