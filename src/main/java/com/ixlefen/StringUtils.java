/*
 * Groups a random-string helper with thin pass-throughs to the read-history database helper, which
 * look up, add or update a book's reading record by id.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper;

import java.util.Random;

public final class StringUtils {
    public static String lastValue = "";

    /**
     * Draws each character uniformly from the 36 digits and lowercase letters, using a new Random
     * per call. A length of 4 might give "a7k0", and a length of 0 or less returns an empty
     * string.
     */
    public static String generateRandomString(int length) {
        String value = "0123456789abcdefghijklmnopqrstuvwxyz";
        StringBuffer buf = new StringBuffer();
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            int pos = random.nextInt(value.length());
            buf.append(value.charAt(pos));
        }
        return buf.toString();
    }

    public static boolean hasBookInHistory(String bookId) {
        return ReadHistoryInfoHelper.getInstance().findBookByID(bookId);
    }

    /**
     * All arguments pass through unchanged and in order, so callers must keep the many String and
     * int parameters of the same type aligned.
     */
    public static void addReadHistory(String bookId, String bookTitle, String bookAuthor, String
            bookCover, String lastChapterTitle, String lastChapterId, int lastChapterCount, int
            readChapterIndex, String readChapterId, int readFraction, String currentTime) {

        ReadHistoryInfoHelper.getInstance().add(bookId, bookTitle, bookAuthor,
                bookCover, lastChapterTitle, lastChapterId, lastChapterCount, readChapterIndex,
                readChapterId, readFraction, currentTime);
    }

    public static void updateReadHistory(String bookId, String currentTimeStamp, int
            currentChapterIndex, int currentChapterCount, String currentChapterTitle, String
            currentChapterId, int readFraction, String currentTime) {

        // Calls update with the same parameter order as this method, so its arguments line up one
        // to one.
        ReadHistoryInfoHelper.getInstance().update(bookId, currentTimeStamp, currentChapterIndex,
                currentChapterCount, currentChapterTitle, currentChapterId, readFraction, currentTime);
    }
}
