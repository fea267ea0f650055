package com.sollalix.shiyuankanshu.event;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * Holds the app's one event bus; events posted from any thread are delivered on the main thread.
 */
public class BusProvider {
    private static final Bus BUS = new Bus() {
        @Override
        public void post(final Object event) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.post(event);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        BUS.post(event);
                    }
                });
            }
        }
    };

    public static Bus getInstance() {
        return BUS;
    }

    public static Bus getDefault() {
        return BUS;
    }
}
