package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.model.db.dbmodel.BookDlRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookDlRecordDao;
import com.ixlefen.BaseDbHelper;

/**
 * Download state of the shelf's books, one record per book id.
 */
public class BookDlRecordHelper extends BaseDbHelper<BookDlRecord, BookDlRecordDao> {
    private static volatile BookDlRecordHelper sInstance;

    public static BookDlRecordHelper getInstance() {
        if (sInstance == null) {
            synchronized (BookDlRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new BookDlRecordHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    public BookDlRecordDao getDao() {
        return mDbHelper.getSession().getBookDlRecordDao();
    }

    public BookDlRecord get(String bookId) {
        if (bookId == null) {
            return null;
        }
        return getDao().load(bookId);
    }

    public void delete(String bookId) {
        if (bookId != null) {
            getDao().deleteByKey(bookId);
        }
    }
}
