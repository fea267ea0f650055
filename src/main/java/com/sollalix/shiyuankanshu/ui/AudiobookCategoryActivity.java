package com.sollalix.shiyuankanshu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Audiobook categories screen, opened from the book city's "listenBook" link. */
public class AudiobookCategoryActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, AudiobookCategoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("听书");
        setContentText("听书");
    }
}
