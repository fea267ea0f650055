/*
 * Runnable that marks the font at the event's position as state 1 in the activity's list, then
 * refreshes the adapter so the row redraws.
 */
package com.sollalix.shiyuankanshu.reader;

import com.sollalix.shiyuankanshu.model.FontDataModel;

final class FontStateUpdater implements Runnable {
    private FontSetingActivity activity;
    private com.sollalix.shiyuankanshu.event.FontDownloadEvent event;

    FontStateUpdater(FontSetingActivity activity, com.sollalix.shiyuankanshu.event.FontDownloadEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public final void run() {
        // An out-of-range position or a list entry that is not a FontDataModel throws here, and
        // the exception is swallowed.
        try {
            ((FontDataModel) activity.fontList.get(event.getPosition())).setState(1);
            activity.fontAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {}
    }
}
