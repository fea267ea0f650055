package com.sollalix.shiyuankanshu.startup.launch;

import com.sollalix.shiyuankanshu.MyApplication;

/**
 * The launch step of the home screen: counts the app's starts (preference "launch_count").
 */
public class LaunchInitializer {

    public static void init() {
        MyApplication app = MyApplication.getInstance();
        com.arcsoft.hpay100.b.c.b(app, "launch_count", com.arcsoft.hpay100.b.c.a(app, "launch_count", 0L) + 1);
    }
}
