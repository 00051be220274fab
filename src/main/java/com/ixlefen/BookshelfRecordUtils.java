package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The book ids the shelf sync sends, and whether a shelf sync has finished since the process
 * started (after which the shelf retries clear the sync state).
 */
public final class BookshelfRecordUtils {
    public static final BookshelfRecordUtils instance = new BookshelfRecordUtils();
    private volatile boolean serialUpdateEnabled;

    /** The ids of the shelf's books (items without a book record are skipped). */
    public List<String> filterBookIds(List<BookShelfItem> items) {
        List<String> ids = new ArrayList<>();
        if (items != null) {
            for (BookShelfItem item : items) {
                BookReadRecord record = item.getReadRecord();
                if (record != null && record.getBookId() != null) {
                    ids.add(record.getBookId());
                }
            }
        }
        return ids;
    }

    /** The ids of the books kept to read later. */
    public List<String> getAllFeedingBookIds() {
        List<String> ids = new ArrayList<>();
        List<BookReadRecord> records = BookReadRecordHelper.getInstance().getAllFeeding();
        if (records != null) {
            for (BookReadRecord record : records) {
                ids.add(record.getBookId());
            }
        }
        return ids;
    }

    public void enableSerialUpdate() {
        serialUpdateEnabled = true;
    }

    public boolean isSerialUpdateEnabled() {
        return serialUpdateEnabled;
    }
}
