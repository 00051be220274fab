package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;

import java.util.HashMap;
import java.util.Map;

/**
 * The second line of a shelf row: the latest chapter of the book (getLatestChapterTitle) or the chapter being
 * read (getReadingChapterTitle). The latest-chapter lines are kept until the shelf shows a new list (reset).
 */
public final class BookTitleFormatter {
    public static final BookTitleFormatter INSTANCE = new BookTitleFormatter();
    private final Map<String, String> latestTitles = new HashMap<>();

    public void reset() {
        latestTitles.clear();
    }

    /** The latest chapter of the item's book, or "" for an item without a book. */
    public static String getLatestChapterTitle(BookShelfItem item) {
        BookReadRecord record = item == null ? null : item.getReadRecord();
        if (record == null) {
            return "";
        }
        String title = INSTANCE.latestTitles.get(record.getBookId());
        if (title == null) {
            title = record.getLast_chapter() == null ? "" : record.getLast_chapter();
            INSTANCE.latestTitles.put(record.getBookId(), title);
        }
        return title;
    }

    /** The chapter being read in the item's book, else its latest chapter. */
    public static String getReadingChapterTitle(BookShelfItem item) {
        BookReadRecord record = item == null ? null : item.getReadRecord();
        if (record == null) {
            return "";
        }
        String reading = record.getChapterTitle();
        return reading == null || reading.isEmpty() ? getLatestChapterTitle(item) : reading;
    }
}
