// Stand-in for the Ximalaya open SDK's request class: asks the app's stand-in server instead of
// Ximalaya's, and answers on its own thread; a failed request is logged after its onError.
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.util.Log;

import com.google.gson.Gson;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

public class CommonRequest {

    public static void getTags(final String categoryId, final IDataCallBack<TagList> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (Reader reader = new InputStreamReader(new URL(System.getProperty("api.base.url")
                        + "/ximalaya/tags?category_id=" + categoryId).openStream(), "UTF-8")) {
                    callback.onSuccess(new Gson().fromJson(reader, TagList.class));
                } catch (IOException e) {
                    callback.onError(-1, e.getMessage());
                    Log.w("CommonRequest", "tags of " + categoryId + " failed: " + e);
                }
            }
        }).start();
    }
}
