/*
 * Shows the search screen, which for now displays only its title text as the whole content.
 */
package com.sollalix.shiyuankanshu.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sollalix.shiyuankanshu.ui.BaseActivity;

/** Book search screen, opened from the home screen's search entries. */
public class NewSearchActivity extends BaseActivity {

    /**
     * Takes no extras; onCreate reads nothing from its intent.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, NewSearchActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("搜索");
        setContentText("搜索");
    }
}
