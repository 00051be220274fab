package com.ixlefen;

import android.util.Log;

/**
 * The book sources (a book's enSource) that reading and buying tell apart.
 */
public class SourceType {
    public static final String DEFAULT = "default";
    public static final String FREE = "free";
    public static final String IXLEFEN = "ixlefen";
    public static final String SIGNED_SITE = "zhuishuvip";

    public static void logChapterLoadError(String bookId, int chapter, String reason) {
        Log.w("SourceType", bookId + " chapter " + chapter + ": " + reason);
    }
}
