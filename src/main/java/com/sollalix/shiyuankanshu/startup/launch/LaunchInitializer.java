package com.sollalix.shiyuankanshu.startup.launch;

/**
 * The launch step of the home screen: MyApplication and the screen set everything up already.
 */
public class LaunchInitializer {

    public static void init() {
    }
}
