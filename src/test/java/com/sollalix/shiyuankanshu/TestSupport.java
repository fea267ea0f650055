package com.sollalix.shiyuankanshu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TabHost;

import org.junit.BeforeClass;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.concurrent.Callable;

import server.ApiServer;

/** Base of the Robolectric tests: the stand-in server runs before the application starts. */
public abstract class TestSupport {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    /** Runs the main looper until the condition holds (background work finishes), or fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the real TabHost run instead of Robolectric's fake one. */
    @Implements(TabHost.class)
    public static class PassThroughTabHost extends ShadowViewGroup {
    }

    @Implements(className = "android.widget.TabHost$TabSpec")
    public static class PassThroughTabSpec {
    }
}
