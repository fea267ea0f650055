// Stand-in for ShareSDK's Platform (sign-in and share service, not rebuilt): one platform, by name.
// A sign-in (authorize/showUser) answers with an identity for this platform, a share answers done;
// the answer comes on a background thread, as the SDK's does. Only a test may set the next answer.
package cn.sharesdk.framework;

import android.util.Log;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    /** How the next request ends: "complete" (default), "error" or "cancel". Set only by tests. */
    public static volatile String nextAnswer = "complete";

    private final String name;
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        answer(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        answer(ACTION_USER_INFOR);
    }

    public void share(ShareParams params) {
        Log.i("ShareSDK", name + " share: " + params.text);
        answer(ACTION_SHARE);
    }

    private void answer(final int action) {
        final String how = nextAnswer;
        nextAnswer = "complete";
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if ("error".equals(how)) {
                    listener.onError(Platform.this, action, new RuntimeException(name + " failed"));
                } else if ("cancel".equals(how)) {
                    listener.onCancel(Platform.this, action);
                } else {
                    HashMap<String, Object> res = new HashMap<String, Object>();
                    if (action != ACTION_SHARE) {
                        res.put("id", name.toLowerCase() + "-user");
                        res.put("nickname", name + "用户");
                    }
                    listener.onComplete(Platform.this, action, res);
                }
            }
        }).start();
    }

    /** What is shared: title, text, link and image URL. */
    public static class ShareParams {
        public String title;
        public String text;
        public String url;
        public String imageUrl;
    }
}
