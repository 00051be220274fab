package com.ixlefen;

import android.app.Activity;
import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.model.BookInfo;

/**
 * The shelf state of the book a book page shows: whether it is on the shelf, adding and removing
 * it. The state is read from the shelf's records when the page starts and kept up to date by the
 * page.
 */
public class BookShelfHelper extends BookSource {
    private final String bookId;
    private boolean onShelf;

    public BookShelfHelper(String bookId, Activity activity) {
        this.bookId = bookId;
        this.activity = activity;
        BookReadRecord record = BookReadRecordHelper.getInstance().get(bookId);
        this.onShelf = record != null && !record.getDeleted();
    }

    public static BookShelfHelper create(String bookId, Activity activity) {
        return new BookShelfHelper(bookId, activity);
    }

    @Override
    public String getBookId() {
        return bookId;
    }

    /** Whether the book is read from a chapter source chosen on the shelf. */
    @Override
    public boolean isTocMode() {
        BookReadRecord record = BookReadRecordHelper.getInstance().get(bookId);
        return record != null && !TextUtils.isEmpty(record.getTocId());
    }

    public boolean isOnShelf() {
        return onShelf;
    }

    public void setOnShelf(boolean onShelf) {
        this.onShelf = onShelf;
    }

    /**
     * Adds the book to the shelf and reports the addition, or takes it off when it is there
     * already. mode 0 is the page's add button, 1 an addition made before listening to the book.
     */
    public void updateShelf(BookInfo bookInfo, BookInfoParams params, int mode) {
        if (bookInfo == null) {
            return;
        }
        if (onShelf) {
            BookDeleteHelper.deleteReadRecord(BookReadRecordHelper.getInstance().get(bookId), false);
            return;
        }
        BookReadRecordHelper.getInstance().create(bookInfo);
        BookSyncHelper.syncShelfAdd(activity, bookInfo.getId());
        onShelf = true;
        if (params != null && params.bookInfoDecorator != null) {
            SensorsBookInfoHelper.reportAddToShelf(params.bookInfoDecorator, "书籍详情页");
        }
    }
}
