package com.sollalix.shiyuankanshu.reader;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sollalix.shiyuankanshu.model.TocSummary;

/**
 * The reader's menu: ads, comment, topic and source entries.
 */
public class ReaderMenuFragment extends Fragment {
    String adTitle;
    String adLink;
    String adUrl;
    String adIconUrl;
    String bookId;
    String bookTitle;
    String selectedSource;
    View topicEntry;
    View topicBadge;
    Advert advert;

    boolean isInsideLink() {
        // TODO: tell whether the ad link opens inside the app (reader menu ads)
        return false;
    }

    void dismissMenu() {
        // TODO: close the menu (reader menu)
    }

    static void changeSource(ReaderMenuFragment fragment, Activity activity, TocSummary summary) {
        // TODO: switch the book to the source (change source)
    }

    static void showDownloadDialog(ReaderMenuFragment fragment, String title, String url, String iconUrl) {
        // TODO: show DownLoadDialogFragment for the ad's app (reader menu ads)
    }

    static void openSourceMenu(ReaderMenuFragment fragment, String source) {
        // TODO: open the source choice (change source)
    }

    static void openReaderOptions(ReaderMenuFragment fragment) {
        // TODO: open ReaderOptionActivity (reader options)
    }

    /**
     * Asks before downloading an app offered in the menu.
     */
    public static class DownLoadDialogFragment extends DialogFragment {
        View dialogView;
        // TODO: the dialog with DownloadConfirmListener on its confirm button (reader menu ads)
    }
}
