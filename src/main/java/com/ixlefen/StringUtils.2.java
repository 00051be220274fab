package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper;

/**
 * 阅读历史记录工具类
 */

public class StringUtils {

    /**
     * Returns whether the read-history store already has an entry for this book ID.
     */
    public static boolean hasBookInHistory(String bookId) {
        return ReadHistoryInfoHelper.getInstance().findBookByID(bookId);
    }

    public static void addReadHistory(String bookId, String bookTitle, String bookAuthor, String
            bookCover, String lastChapterTitle, String lastChapterId, int lastChapterCount, int
            readChapterIndex, String readChapterId, int readFraction, String currentTime) {

        // Adds a full history record, with book details, latest chapter and reading position, in
        // one call.
        ReadHistoryInfoHelper.getInstance().add(bookId, bookTitle, bookAuthor,
                bookCover, lastChapterTitle, lastChapterId, lastChapterCount, readChapterIndex,
                readChapterId, readFraction, currentTime);
    }

    public static void updateReadHistory(String bookId, String currentTimeStamp, int
            currentChapterIndex, int currentChapterCount, String currentChapterTitle, String
            currentChapterId, int readFraction, String currentTime) {

        // Updates only the progress fields of the record for bookId: timestamp, chapter position,
        // fraction and time.
        ReadHistoryInfoHelper.getInstance().update(bookId, currentTimeStamp, currentChapterIndex,
                currentChapterCount, currentChapterTitle, currentChapterId, readFraction, currentTime);
    }
}
