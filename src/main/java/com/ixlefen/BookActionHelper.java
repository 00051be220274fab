package com.ixlefen;

import android.app.Activity;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;

/** The buttons of a recommended book row: put the book on the shelf, or read it. */
public class BookActionHelper {

    /** Puts the loaded book on the shelf; position is the row it was added from. */
    public static void addToShelf(Activity activity, BookInfo book, int position) {
        if (activity == null || book == null) {
            return;
        }
        BookReadRecordHelper.getInstance().create(book);
        BookSyncHelper.syncShelfAdd(activity, book.getId());
        ToastUtil.show("已加入书架");
    }

    /** The row's add button, answered with the loaded book. */
    public static void openBookDetail(Activity activity, BookInfo book, int index) {
        addToShelf(activity, book, index);
    }

    /** Opens the book in the reader, where its shelf record left off, else from its info. */
    public static void readBook(final Activity activity, int position, String bookId, String title) {
        if (activity == null || bookId == null) {
            return;
        }
        final ReaderOtherIntentParam param = new ReaderOtherIntentParam.Builder().build();
        BookReadRecord record = BookReadRecordHelper.getInstance().get(bookId);
        if (record != null) {
            ReaderLauncher.with(activity, param).open(record);
            return;
        }
        BookApi.requestBookInfo(bookId, new DataCallback<BookInfo>() {
            @Override
            public void onGetDataSuccess(BookInfo bookInfo) {
                if (bookInfo != null && !activity.isFinishing()) {
                    ReaderLauncher.with(activity, param).open(bookInfo);
                }
            }
        });
    }

    public static void openBookAction(Activity activity, int position, String bookId, String title) {
        readBook(activity, position, bookId, title);
    }
}
