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
     * progress is always 0 here. hasTitle needs a title that is shown and non-empty, and
     * hasBookmark needs a non-null bookmark. page and page.chapter must be non-null.
     */
    public static ChapterState from(String bookId2, TextPage page) {
        ChapterState state = new ChapterState();
        state.bookId = bookId2;
        state.chapterIndex = page.chapter.chapterIndex;
        state.chapterSize = page.chapterSize;
        int position = 0;
        state.progress = 0;
        state.hasTitle = (page.hideTitle || TextUtils.isEmpty(page.title)) ? false : true;
        if (page.bookmark != null) {
            position = 1;
        }
        state.hasBookmark = position == 0 ? false : true;
        return state;
    }
}
