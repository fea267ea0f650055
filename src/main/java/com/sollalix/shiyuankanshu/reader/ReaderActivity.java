/*
 * Hosts the reader screen and wires its views, the settings widget and a PageLoader whose results
 * come back through ChapterLoadCallback. On creation it looks up the book's saved chapter and
 * character offset and asks the loader to open them. Swipes, taps and volume keys all turn pages
 * through pageLoader.go. The loader fills chapters, chapterIndex, bookTitle and contentType here
 * directly, and the pager shows shownPages, which mirrors the loader's pages array. Static helpers
 * take the activity as a parameter to update views and save the position.
 */
package com.sollalix.shiyuankanshu.reader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.cocosw.bottomsheet.BottomSheet;
import com.sollalix.shiyuankanshu.R;
import com.sollalix.shiyuankanshu.db.BookReadRecord;
import com.sollalix.shiyuankanshu.event.EventBus;
import com.sollalix.shiyuankanshu.event.SourceChangedEvent;
import com.sollalix.shiyuankanshu.model.ShareBean;
import com.sollalix.shiyuankanshu.ui.BaseActivity;
import com.sollalix.shiyuankanshu.util.TtsManager;
import com.squareup.otto.Subscribe;

/**
 * The reader: an online book by its id (createIntent), or a text file (ACTION_READ_TXT, extra
 * file_name). Its controls (settings, share, 听书) show on handleMenuClick() or a tap on the page.
 */
public class ReaderActivity extends BaseActivity implements View.OnClickListener {
    /** 0: pages in the ViewPager, else drawn in the reader view; an online book's type from the server, 1 for a text file. */
    int contentType;
    int readMode;
    int chapterIndex;
    Chapter[] chapters;
    PageHeader pageHeader;
    ViewPager viewPager;
    PageIndicator pageIndicator;
    ReaderView readerView;
    ScrollTextView scrollTextView;
    ReaderSettings readerSettings;
    PageLoader pageLoader;
    String bookId;
    String bookTitle;
    String fileName;
    TextView pageText;
    View controls;
    String[] shownPages = new String[0];
    /**
     * Clears the keep-screen-on flag; onUserInteraction posts it on controls as a delayed task.
     */
    private final Runnable screenOff = new Runnable() {
        @Override
        public void run() {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    };

    /**
     * Only book_id is set, so fileName stays null and the book loads from the server.
     */
    public static Intent createIntent(Context context, String bookId) {
        return new Intent(context, ReaderActivity.class).putExtra("book_id", bookId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader);
        // A null bookId means no reading position is saved. A non-null fileName makes PageLoader
        // read a text file while no chapters are loaded.
        bookId = getIntent().getStringExtra("book_id");
        fileName = getIntent().getStringExtra("file_name");
        pageHeader = (PageHeader) findViewById(R.id.reader_header);
        viewPager = (ViewPager) findViewById(R.id.reader_pager);
        pageIndicator = (PageIndicator) findViewById(R.id.reader_indicator);
        readerView = (ReaderView) findViewById(R.id.reader_view);
        scrollTextView = (ScrollTextView) findViewById(R.id.reader_scroll_text);
        pageText = (TextView) findViewById(R.id.reader_page_text);
        controls = findViewById(R.id.reader_controls);
        SettingWidget settingWidget = (SettingWidget) findViewById(R.id.reader_setting_widget);
        settingWidget.readModeListener = new ReadModeSwitchListener(this);
        settingWidget.settingListener = new ReaderSettingListener(this);
        readerSettings = settingWidget.settings;
        pageLoader = new PageLoader(this, new ChapterLoadCallback(this));
        pageText.setOnClickListener(this);
        findViewById(R.id.reader_share).setOnClickListener(this);
        findViewById(R.id.reader_tts).setOnClickListener(this);
        findViewById(R.id.reader_menu_show).setOnClickListener(this);
        findViewById(R.id.reader_fonts).setOnClickListener(this);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Swiping to the page after the last opens the next chapter.
                return shownPages.length == 0 ? 0 : shownPages.length + 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            // Every page is treated as gone, so notifyDataSetChanged recreates all pages with the
            // current texts and text size.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(ReaderActivity.this);
                page.setTextSize(readerSettings.getTextSize());
                // The extra last position shows an empty page.
                page.setText(position < shownPages.length ? shownPages[position] : "");
                page.setOnClickListener(ReaderActivity.this);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // While deliver runs, a page change it causes is not passed back to go, which
                // would deliver again. Selecting the extra page calls go with pages.length, which
                // opens the next chapter, or stays on the last page of the last chapter.
                if (!pageLoader.delivering) {
                    pageLoader.go(position);
                }
            }
        });
        // On recreation the fragment manager restores the menu fragment, so it is added only on a
        // fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.reader_menu, new ReaderMenuFragment()).commit();
        }
        applyReaderSettings();
        EventBus.getInstance().register(this);
        int chapter = 0;
        int position = 0;
        // When several records match, the last one wins. With none, the book opens at chapter 0,
        // offset 0, and load clamps a chapter past the end to the last one.
        for (BookReadRecord record : BookReadRecord.getAll()) {
            if (record.getBookId().equals(bookId)) {
                chapter = record.getChapter();
                position = record.getPosition();
            }
        }
        pageLoader.loadChapter(chapter, position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the screen-on timer whenever the reader comes back to the front.
        onUserInteraction();
    }

    /** Keeps the screen on for reader_screen_off_time ms after a touch (-1 always, 0 as the system does). */
    @Override
    public void onUserInteraction() {
        long time = com.arcsoft.hpay100.b.c.a(this, "reader_screen_off_time", 0L);
        // Dropping the pending task first makes each touch restart the countdown. Example: with
        // 30000 the flag is set and then cleared 30 seconds after the last touch. With -1 the flag
        // is set and no task is posted. With 0 no flag is added and the posted task clears it at
        // once.
        controls.removeCallbacks(screenOff);
        if (time != 0) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (time >= 0) {
            controls.postDelayed(screenOff, time);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onSourceChanged(SourceChangedEvent event) {
        // Clearing chapters makes load fetch the title and chapter list again. The current index
        // is kept, clamped to the new list, and reading restarts at the chapter's first character.
        chapters = null;
        pageLoader.loadChapter(chapterIndex, 0);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.reader_share) {
            BottomSheet sheet = new BottomSheet(this);
            TextView item = new TextView(this);
            item.setText("每日分享");
            item.setOnClickListener(new ShareEverydayClickListener(this, sheet));
            sheet.setContentView(item);
            sheet.show();
        } else if (view.getId() == R.id.reader_tts) {
            // The button toggles: it stops speech if it is playing, otherwise it speaks the whole
            // current chapter as plain getText, not the converted text.
            if (TtsManager.isPlaying()) {
                TtsManager.stop();
            } else {
                TtsManager.speak(this, getCurrentChapter().getText());
            }
        } else if (view.getId() == R.id.reader_fonts) {
            startActivity(new Intent(this, FontSetingActivity.class));
        } else if (view.getId() == R.id.reader_menu_show) {
            ((ReaderMenuFragment) getSupportFragmentManager().findFragmentById(R.id.reader_menu)).showMenu();
        } else if (com.arcsoft.hpay100.b.c.a(this, "flip_on_screen_click", false)) {
            // Taps on the page text and on pager pages end here. With the flip flag set they turn
            // to the next page; otherwise they toggle the controls.
            pageLoader.go(pageLoader.pageIndex + 1);
        } else {
            handleMenuClick();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
                && com.arcsoft.hpay100.b.c.a(this, "volume_keys_flip", false)) {
            // Volume down goes forward and volume up goes back, and go clamps a negative page to
            // 0. Returning true consumes the key so the volume does not change.
            pageLoader.go(pageLoader.pageIndex + (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ? 1 : -1));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Valid only after load has set chapters; load keeps chapterIndex inside the array.
     */
    Chapter getCurrentChapter() {
        return chapters[chapterIndex];
    }

    void resetPages() {
        shownPages = new String[0];
        // An empty shownPages makes getCount 0, so the pager drops every page before it is hidden.
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setVisibility(View.GONE);
    }

    void prepareScrollMode() {
        // The cast to float keeps the division from truncating; page 3 of 10 gives 0.3.
        scrollTextView.position = (float) pageLoader.pageIndex / pageLoader.pages.length;
    }

    void onReadModeSwitched() {
        controls.setVisibility(View.GONE);
        com.umeng.analytics.MobclickAgent.onEvent(this, "reader_scroll_mode");
    }

    /**
     * Pager pages take the text size when they are created, so they change only once the adapter
     * recreates them.
     */
    void applyReaderSettings() {
        pageText.setTextSize(readerSettings.getTextSize());
        scrollTextView.setTextSize(readerSettings.getTextSize());
    }

    void handleMenuClick() {
        controls.setVisibility(controls.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** Shares the bean (type 2: share every day) to WeChat. */
    static void share(ReaderActivity activity, int type, Activity from, ShareBean bean) {
        if (bean != null) {
            Platform.ShareParams params = new Platform.ShareParams();
            params.title = bean.getTitle();
            params.text = bean.getText();
            Platform platform = ShareSDK.getPlatform(Wechat.NAME);
            platform.setPlatformActionListener(new ShareResultListener(activity, from));
            platform.share(params);
        }
    }

    static void showPage(ReaderActivity activity, PageInfo page) {
        // The page text is read from the loader's current pages array, so the PageInfo must come
        // from the latest layout.
        activity.pageText.setText(activity.pageLoader.pages[page.getPageIndex()]);
        activity.pageHeader.update(page.getTitle(), page.getSubtitle());
        setCurrentPage(activity, page);
    }

    /** Saves the book's reading position: the chapter and the page's first character. */
    static void setCurrentPage(ReaderActivity activity, PageInfo page) {
        if (activity.bookId != null) {
            // The saved position is the page's first character. Page 2 with pageSize 600 saves
            // 1200, and layout maps that back to page 1200 / 600 = 2 as long as the page size is
            // unchanged. Text files have no bookId and are never saved.
            new BookReadRecord(activity.bookId, activity.bookTitle, activity.chapterIndex,
                    page.getPageIndex() * activity.pageLoader.pageSize).save();
        }
    }

    static void refreshPages(ReaderActivity activity, boolean all) {
        if (all) {
            activity.viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    /** Puts the loader's pages into the pager when they are newly laid out. */
    static void setPageCount(ReaderActivity activity, int pageCount) {
        // This is an identity check. layout builds a new array each time, so only a fresh layout
        // resets the pager, while page turns within it do not.
        if (activity.shownPages != activity.pageLoader.pages) {
            activity.shownPages = activity.pageLoader.pages;
            activity.viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    static void onSettingsApplied(ReaderActivity activity) {
        com.umeng.analytics.MobclickAgent.onEvent(activity, "reader_setting_changed");
    }
}
