package com.sollalix.shiyuankanshu.reader;

import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sollalix.shiyuankanshu.api.ApiClient;
import com.sollalix.shiyuankanshu.util.ErrorToastUtil;

import java.io.File;
import java.util.Scanner;

/**
 * Loads the chapters (from the server by the book's saved source, or from the text file), pages the
 * current one by the reader settings and hands the shown page to its LoadCallback.
 */
class PageLoader {
    private final ReaderActivity activity;
    private final LoadCallback callback;
    String[] pages = new String[0];
    int pageIndex;
    int pageSize = 1;
    boolean delivering;

    PageLoader(ReaderActivity activity, LoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** Loads the chapter (first the chapter list) off the main thread, then shows the page holding the character at offset. */
    void loadChapter(final int index, final int offset) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final int loaded = load(index);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.chapterIndex = loaded;
                            layout(offset);
                        }
                    });
                } catch (Exception e) {
                    ErrorToastUtil.show(activity, activity.fileName != null ? "无法打开文件：" + activity.fileName : "加载失败");
                }
            }
        }).start();
    }

    private int load(int index) throws Exception {
        long source = com.arcsoft.hpay100.b.c.a(activity, "source_type_" + activity.bookId, 0L);
        if (activity.chapters == null && activity.fileName != null) {
            activity.contentType = 1;
            File file = new File(activity.fileName);
            activity.bookTitle = file.getName().replace(".txt", "");
            // A chapter starts at a line such as "第十二章 归来" (a file without one is one chapter) and is titled by its first line.
            String[] parts = new Scanner(file, "UTF-8").useDelimiter("\\A").next().split("\n(?=第[0-9零一二三四五六七八九十百千]+[章回节])");
            activity.chapters = new Chapter[parts.length];
            for (int i = 0; i < parts.length; i++) {
                activity.chapters[i] = new Chapter(parts[i].split("\n")[0], parts[i]);
            }
        } else if (activity.chapters == null) {
            activity.bookTitle = ApiClient.getApi().getBook(activity.bookId).get("title").getAsString();
            JsonObject toc = ApiClient.getApi().getChapters(activity.bookId, source);
            activity.contentType = toc.get("type").getAsInt();
            activity.chapters = new Gson().fromJson(toc.get("chapters"), Chapter[].class);
        }
        index = Math.min(index, activity.chapters.length - 1);
        if (activity.chapters[index].text == null) {
            activity.chapters[index].text = ApiClient.getApi().getChapterText(activity.bookId, source, index);
        }
        return index;
    }

    /** Splits the current chapter into pages that fit the screen at the text size and shows the page holding offset. */
    void layout(int offset) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float size = activity.readerSettings.getTextSize() * metrics.scaledDensity;
        int columns = (int) (metrics.widthPixels * 0.9f / size);
        Chapter chapter = activity.getCurrentChapter();
        String text = activity.readerSettings.isConvertEnabled() ? chapter.getConvertedText(activity) : chapter.getText();
        pageSize = columns * (int) (metrics.heightPixels * 0.5f / size);
        pages = new String[(text.length() + pageSize - 1) / pageSize];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = text.substring(i * pageSize, Math.min(text.length(), (i + 1) * pageSize));
        }
        chapter.contentHeight = (int) ((text.length() / columns + 1) * size * 1.2f);
        deliver(Math.min(offset / pageSize, pages.length - 1));
    }

    void reload() {
        if (pages.length > 0) {
            layout(pageIndex * pageSize);
        }
    }

    /** Shows the page; past the chapter's last page it opens the next chapter. */
    void go(int page) {
        if (page < pages.length) {
            deliver(Math.max(0, page));
        } else if (activity.chapterIndex + 1 < activity.chapters.length) {
            loadChapter(activity.chapterIndex + 1, 0);
        } else {
            deliver(pages.length - 1);
        }
    }

    private void deliver(int page) {
        pageIndex = page;
        delivering = true;
        callback.onLoaded(new PageInfo(activity.getCurrentChapter().title, activity.bookTitle, page, pages.length));
        delivering = false;
    }
}
