// Stand-in for ShareSDK's entry class (sign-in and share service, not rebuilt): hands out the
// platform stand-ins by name and records its calls.
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

public class ShareSDK {
    public static void stopSDK(Context context) {
        Log.i("ShareSDK", "stopSDK");
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
