package com.sollalix.shiyuankanshu.ui.home;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Base of the home screen's tab fragments.
 */
public class HomeFragment extends Fragment {

    public String getTitle() {
        return null;
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    /** The support library r7 Fragment has no getContext(): the host activity is the context. */
    public Context getContext() {
        return getActivity();
    }
}
