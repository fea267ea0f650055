/*
 * Shows the audiobook list by putting an AudioBookListFragment straight into the activity's
 * content area.
 */
package com.sollalix.shiyuankanshu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sollalix.shiyuankanshu.ui.user.AudioBookListFragment;

/** Audiobook categories screen, opened from the book city's "listenBook" link; hosts AudioBookListFragment. */
public class AudiobookCategoryActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, AudiobookCategoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("听书");
        // No layout is set; the fragment fills android.R.id.content by itself.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AudioBookListFragment()).commit();
    }
}
