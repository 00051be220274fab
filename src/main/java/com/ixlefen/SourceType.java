package com.ixlefen;

import android.util.Log;

/**
 * The book sources (a book's enSource) that the reader treats apart, and the report of a chapter
 * that could not be loaded.
 */
public class SourceType {
    /** The app's own source; its chapters carry the user's id. */
    public static final String IXLEFEN = "ixlefen";
    /** The default (VIP) source of the book server. */
    public static final String DEFAULT = "zhuishuvip";
    /** The free source. */
    public static final String FREE = "free";
    /** A partner site whose chapter links are signed. */
    public static final String SIGNED_SITE = "signed_site";
    /** A book read from a file on the device. */
    public static final String LOCAL = "local";

    /** Logs and reports a chapter (numbered from 1) that failed to load. */
    public static void logChapterLoadError(String bookId, int chapterNumber, String message) {
        Log.e("ChapterLoad", bookId + " chapter " + chapterNumber + ": " + message);
        SensorsEventTracker.track("ChapterLoadError", EventParams.create()
                .put("book_id", bookId)
                .putInt("chapter_order_num", chapterNumber)
                .put("err_msg", message));
    }
}
