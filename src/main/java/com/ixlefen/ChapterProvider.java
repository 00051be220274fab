/*
 * Read-only queries about a book being read: its info and id, the current chapter, page readiness,
 * and download, finish and online status.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.BookInfo;

public interface ChapterProvider<T> {
    BookInfo getBookInfo();

    String getBookId();

    String getCurrentChapterName();

    int getCurrentChapterIndex();

    boolean isPaged();

    boolean isPageReady(int chapterIndex, int pageIndex);

    boolean isDownloaded();

    boolean isFinished();

    boolean isOnline();
}
