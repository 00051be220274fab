/*
 * Records clicks on books through a lazily created shared helper, each row holding a book id, a
 * day string and a send status. create fills a record and saves it through the inherited save.
 * deleteByBookId removes every row for a book with raw SQL on table BookClickRecords. The two
 * getBookClickRecords overloads list the rows for a book, optionally narrowed to one day.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbmodel.BookClickRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookClickRecordDao;
import com.ixlefen.BaseDbHelper;

import java.util.List;

public class BookClickRecordHelper extends BaseDbHelper<BookClickRecord, BookClickRecordDao> {

    private volatile static BookClickRecordHelper sInstance;

    public static BookClickRecordHelper getInstance() {
        if (sInstance == null) {
            synchronized (BookClickRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new BookClickRecordHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    public BookClickRecordDao getDao() {
        return mDbHelper.getSession().getBookClickRecordDao();
    }

    public BookClickRecord create(String book_id, String today_time, boolean send_status) {
        BookClickRecord record = new BookClickRecord();
        // Fields are assigned directly rather than through setters, then the inherited save writes
        // the record; the returned object is the one just saved.
        record.book_id = book_id;
        record.today_time = today_time;
        record.send_status = send_status;
        save(record);
        return record;
    }

    public void deleteByBookId(String bookId) {
        if (TextUtils.isEmpty(bookId)) return;
        String sql = " delete from " + "BookClickRecords" + " where book_id = ? ";
        getDao().getDatabase().execSQL(sql, new Object[]{bookId});
    }

    public List<BookClickRecord> getBookClickRecords(String bookId, String today) {
        // A null argument yields null rather than an empty list, so callers must check for both.
        if (bookId == null || today == null) {
            return null;
        }
        return getDao().queryBuilder().where(
                BookClickRecordDao.Properties.Book_id.eq(bookId),
                BookClickRecordDao.Properties.Today_time.eq(today)).list();
    }

    public List<BookClickRecord> getBookClickRecords(String bookId) {
        if (bookId == null) {
            return null;
        }
        return getDao().queryBuilder().where(BookClickRecordDao.Properties.Book_id.eq(bookId)).list();
    }

}
