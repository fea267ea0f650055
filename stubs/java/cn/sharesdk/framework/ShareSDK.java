// Stand-in for ShareSDK's entry class (sign-in and share service, not rebuilt): records its calls.
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

public class ShareSDK {
    public static void stopSDK(Context context) {
        Log.i("ShareSDK", "stopSDK");
    }
}
