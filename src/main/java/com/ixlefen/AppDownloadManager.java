package com.ixlefen;

import com.sollalix.zhuishushenqi.model.ChapterLink;

import java.util.Map;

/**
 * What a chapter batch download of a book needs before it starts (its chapter links, flag and
 * source value), kept in the shared ReadingCache under the book id.
 */
public final class AppDownloadManager {
    private static final AppDownloadManager INSTANCE = new AppDownloadManager();

    public static AppDownloadManager getInstance() {
        return INSTANCE;
    }

    public Map<String, ChapterLink[]> getDlChapterLinksMap() {
        return ReadingCache.getInstance().getChapterLinks();
    }

    public void putFlag(String bookId, boolean flag) {
        ReadingCache.getInstance().putFlag(bookId, flag);
    }

    public void putValue(String bookId, String value) {
        ReadingCache.getInstance().putValue(bookId, value);
    }
}
