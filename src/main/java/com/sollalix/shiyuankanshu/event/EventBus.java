package com.sollalix.shiyuankanshu.event;

import com.squareup.otto.Bus;

/**
 * The reader's and the welfare screens' name for the app's one event bus.
 */
public class EventBus {

    public static Bus getInstance() {
        return BusProvider.getInstance();
    }
}
