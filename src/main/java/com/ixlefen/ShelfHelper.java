package com.ixlefen;

import android.content.Context;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.sollalix.zhuishushenqi.model.BookInfo;

/** Adds a book to the shelf by its id, or takes it off again, from a book row outside the shelf. */
public final class ShelfHelper {

    /** Loads the book, puts it on the shelf and reports the book or the error to the callback. */
    public static void addToShelf(final Context context, String bookId, final ShelfActionCallback callback) {
        BookApi.requestBookInfo(bookId, new DataCallback<BookInfo>() {
            @Override
            public void onGetDataSuccess(BookInfo bookInfo) {
                if (bookInfo == null) {
                    callback.onError(null);
                    return;
                }
                BookReadRecordHelper.getInstance().create(bookInfo);
                BookSyncHelper.syncShelfAdd(context, bookInfo.getId());
                callback.onSuccess(bookInfo);
            }

            @Override
            public void onGetDataFail(ApiError error) {
                callback.onError(error);
            }
        });
    }

    /** A tap on a book that is already on the shelf takes it off. */
    public static void handleAddedClick(Context context, String bookId, String title) {
        BookReadRecordHelper.getInstance().deleteBook(bookId);
        BookSyncHelper.syncShelfRemove(context, bookId);
    }
}
