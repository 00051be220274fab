package com.ixlefen;

import android.text.TextUtils;

public class ChapterState {
    public String bookId;
    public int chapterIndex;
    public int chapterSize;
    public boolean hasBookmark;
    public boolean hasTitle;
    public int progress;

    /**
     * progress is always 0 here. hasTitle needs a title that is shown and non-empty. page and page.chapter must be non-null.
     */
    public static ChapterState from(String bookId2, TextPage page) {
        ChapterState state = new ChapterState();
        state.bookId = bookId2;
        state.chapterIndex = page.chapter.chapterIndex;
        state.chapterSize = page.pageCount;
        state.progress = 0;
        state.hasTitle = (!page.hasTitle || TextUtils.isEmpty(page.title)) ? false : true;
        return state;
    }
}
