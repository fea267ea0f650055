/*
 * Handler subclass that takes a WelfareTaskItem when it is built and passes every message to the
 * base Handler.
 */
package com.sollalix.shiyuankanshu.ui.welfare;

import android.os.Handler;
import android.os.Message;

// 任务Handler
final class TaskHandler extends Handler {
    TaskHandler(WelfareTaskItem task) {}

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
