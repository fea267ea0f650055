/*
 * Shows, as the whole screen, the "from" value the screen was opened with.
 */
package com.sollalix.shiyuankanshu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** "Share to remove ads" screen; shows where it was opened from. */
public class ShareRemoveAdActivity extends BaseActivity {

    /**
     * Callers pass their own tag, which onCreate shows as the screen text.
     */
    public static Intent createIntent(Context context, String from) {
        return new Intent(context, ShareRemoveAdActivity.class).putExtra("from", from);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("分享去广告");
        // A missing extra gives null, and the TextView then shows nothing.
        setContentText(getIntent().getStringExtra("from"));
    }
}
