/*
 * Click handler that closes the reader menu by calling dismissMenu on the fragment, whichever view
 * was clicked.
 */
package com.sollalix.shiyuankanshu.reader;

import android.view.View;

final class ReaderMenuActionListener implements View.OnClickListener {
    private ReaderMenuFragment fragment;

    ReaderMenuActionListener(ReaderMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dismissMenu();
    }
}
