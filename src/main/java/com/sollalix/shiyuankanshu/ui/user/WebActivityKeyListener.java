package com.sollalix.shiyuankanshu.ui.user;

/** Back key of the web screen: goes back in its page history, as in the book city. */
final class WebActivityKeyListener extends BookCityKeyListener {

    WebActivityKeyListener(BookCityWebActivity activity) {
        super(activity);
    }
}
