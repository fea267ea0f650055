/*
 * Builds the reader's menu panel inside ReaderActivity, which it reads for the book id and title.
 * The view is inflated with click listeners on its fixed entries. A background thread then fetches
 * the book's sources, ranked and recommended lists and posts back one row per item, each with its
 * own listener class. The static helpers take the fragment explicitly. The panel is hidden once
 * the activity is created and appears through showMenu.
 */
package com.sollalix.shiyuankanshu.reader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollalix.shiyuankanshu.MyApplication;
import com.sollalix.shiyuankanshu.R;
import com.sollalix.shiyuankanshu.api.ApiClient;
import com.sollalix.shiyuankanshu.event.BusProvider;
import com.sollalix.shiyuankanshu.event.SourceChangedEvent;
import com.sollalix.shiyuankanshu.model.BookRankDetail;
import com.sollalix.shiyuankanshu.model.BookSummary;
import com.sollalix.shiyuankanshu.model.TocSummary;
import com.sollalix.shiyuankanshu.util.AccountManager;

/**
 * The reader's menu for the open book: ad, entries, the book's sources, ranked and recommended books.
 */
public class ReaderMenuFragment extends Fragment {
    /**
     * Field initialisers run in order, so advert is created first and the four ad fields copy its
     * values once, when the fragment is constructed.
     */
    Advert advert = new Advert();
    String adTitle = advert.title;
    String adLink = advert.link;
    String adUrl = advert.url;
    String adIconUrl = advert.iconUrl;
    String bookId;
    String bookTitle;
    String selectedSource;
    View topicEntry;
    View topicBadge;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a ReaderActivity, or this cast fails.
        bookId = ((ReaderActivity) getActivity()).bookId;
        final View view = inflater.inflate(R.layout.reader_menu, container, false);
        view.setOnClickListener(new ReaderMenuActionListener(this));
        for (int id : new int[] {R.id.reader_menu_ad, R.id.reader_menu_ad_alt, R.id.reader_menu_toggle,
                R.id.reader_menu_comment, R.id.reader_menu_topic, R.id.reader_menu_more}) {
            view.findViewById(id).setOnClickListener(new ReaderMenuClickListener(this));
        }
        ((TextView) view.findViewById(R.id.reader_menu_ad)).setText(adTitle);
        view.findViewById(R.id.reader_menu_ad_download).setOnClickListener(new AdDownloadClickListener(this));
        view.findViewById(R.id.reader_menu_source).setOnClickListener(new ReaderMenuOpenListener(this));
        topicEntry = view.findViewById(R.id.reader_menu_topic);
        topicBadge = view.findViewById(R.id.reader_menu_topic_badge);
        // The three requests run in sequence inside one try, so any failure leaves all three lists
        // without rows.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final TocSummary[] sources = ApiClient.getApi().getBookList("/book/sources", bookId, TocSummary[].class);
                    final BookRankDetail[] ranked = ApiClient.getApi().getBookList("/book/rank", bookId, BookRankDetail[].class);
                    final BookSummary[] recommended = ApiClient.getApi().getBookList("/book/recommend", bookId, BookSummary[].class);
                    // Rows are added through view.post so they are created on the UI thread, in
                    // the order sources, ranked, recommended.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            for (TocSummary summary : sources) {
                                addRow(view, summary.getHost(), new ChangeSourceClickListener(ReaderMenuFragment.this, getActivity(), summary));
                            }
                            for (BookRankDetail detail : ranked) {
                                addRow(view, detail.getTitle(), new RankBookClickListener(ReaderMenuFragment.this, detail));
                            }
                            for (BookSummary summary : recommended) {
                                addRow(view, summary.getTitle(), new RecommendBookClickListener(ReaderMenuFragment.this, summary));
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The panel is hidden once its view exists and appears only through showMenu.
        dismissMenu();
    }

    /**
     * Appends a full-width row (width -1, MATCH_PARENT), 96 pixels high, to the menu's list
     * container.
     */
    private void addRow(View view, String text, View.OnClickListener listener) {
        TextView row = new TextView(view.getContext());
        row.setText(text);
        row.setOnClickListener(listener);
        ((ViewGroup) view.findViewById(R.id.reader_menu_lists)).addView(row, -1, 96);
    }

    boolean isInsideLink() {
        return adLink != null && adLink.startsWith("shiyuan://");
    }

    void showMenu() {
        // bookTitle is copied each time the menu opens, because the reader sets its title only
        // after the chapters load.
        bookTitle = ((ReaderActivity) getActivity()).bookTitle;
        getView().setVisibility(View.VISIBLE);
    }

    void dismissMenu() {
        getView().setVisibility(View.GONE);
    }

    /** Saves the source (type, toc id) for the book; the reader drops its chapters and reloads from it. */
    static void changeSource(ReaderMenuFragment fragment, Activity activity, TocSummary summary) {
        // Type 9 is stored for the vip.reader.example host and 10 for every other host. The event
        // is posted last, after the type and the toc id are stored.
        MyApplication.getInstance().resetSource(fragment.bookId);
        AccountManager.saveSourceType(fragment.bookId, "vip.reader.example".equals(summary.getHost()) ? 9 : 10);
        com.arcsoft.hpay100.b.c.b(activity, "toc_id_" + fragment.bookId, summary.get_id());
        BusProvider.getInstance().post(new SourceChangedEvent(1));
    }

    static void showDownloadDialog(ReaderMenuFragment fragment, String title, String url, String iconUrl) {
        // The dialog takes title and url as fields and is shown under the tag "download".
        DownLoadDialogFragment dialog = new DownLoadDialogFragment();
        dialog.title = title;
        dialog.url = url;
        dialog.show(fragment.getFragmentManager(), "download");
    }

    static void openSourceMenu(ReaderMenuFragment fragment, String source) {
        // ReaderMixActivity reads the book_id extra set here to load the sources of the same book.
        fragment.startActivity(new Intent(fragment.getActivity(), ReaderMixActivity.class).putExtra("book_id", fragment.bookId));
    }

    static void openReaderOptions(ReaderMenuFragment fragment) {
        fragment.startActivity(new Intent(fragment.getActivity(), ReaderOptionActivity.class));
    }

    /**
     * Asks before downloading an app offered in the menu.
     */
    public static class DownLoadDialogFragment extends DialogFragment {
        /**
         * dialogView keeps the message view. title and url are set by showDownloadDialog before
         * show and read when the dialog is built.
         */
        View dialogView;
        String title;
        String url;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            TextView text = new TextView(getActivity());
            text.setText("下载“" + title + "”？");
            dialogView = text;
            // A null negative listener still closes the dialog, because AlertDialog buttons
            // dismiss it by default.
            return new AlertDialog.Builder(getActivity()).setView(text)
                    .setPositiveButton("下载", new DownloadConfirmListener(this, title, url)).setNegativeButton("取消", null).create();
        }
    }
}
