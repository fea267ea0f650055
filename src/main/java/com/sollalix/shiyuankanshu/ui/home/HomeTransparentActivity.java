package com.sollalix.shiyuankanshu.ui.home;

import android.app.Activity;
import android.os.Bundle;

/**
 * The short screen the home screen opens while it switches theme (extra "onThemeChange":
 * 0 day, 1 night). The home screen has already stored the theme, so this one only closes,
 * which shows the switch as the fade of the two screens' transition.
 */
public class HomeTransparentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
