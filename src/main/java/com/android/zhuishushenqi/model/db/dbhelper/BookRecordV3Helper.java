/*
 * Reads and writes BookRecordV3 rows through greenDAO, keyed mainly by book id. Lookups take the
 * first row that matches a book id. Updates load that row, change its dates and write it back.
 * Deletes run raw SQL, either by book id or by the current user id from mUserHelper. One lazily
 * built instance is shared through getInstance, and getDao falls back to the session's DAO when
 * the base class has none.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbmodel.BookRecordV3;
import com.android.zhuishushenqi.model.db.dbmodel.BookRecordV3Dao;
import com.ixlefen.BaseDaoHelper;
import com.ixlefen.CollectionUtils;

import java.util.Date;
import java.util.List;

public class BookRecordV3Helper extends BaseDaoHelper<BookRecordV3, BookRecordV3Dao> {


    private static volatile BookRecordV3Helper sInstance;

    /**
     * Double-checked locking. The volatile field lets callers skip the lock once the instance
     * exists, and the second null check stops two threads that both saw null from building two
     * helpers.
     */
    public static BookRecordV3Helper getInstance() {
        if (sInstance == null) {
            synchronized (BookRecordV3Helper.class) {
                if (sInstance == null) {
                    sInstance = new BookRecordV3Helper();
                }
            }
        }
        return sInstance;
    }

    @Override
    public BookRecordV3Dao getDao() {
        try {
            if (super.getDao() == null) {
                return mDbHelper.getSession().getBookRecordV3Dao();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getDao();
    }

    /**
     * Only the first of several matching rows is used; no match gives null.
     */
    public BookRecordV3 get(String bookId) {
        List<BookRecordV3> list = getDao().queryBuilder()
                .where(BookRecordV3Dao.Properties.BookId.eq(bookId)).list();
        if (!CollectionUtils.isEmpty(list)) {
            return list.get(0);
        }
        return null;
    }

    public void create(String userId, String bookId, Date updated, Date recordUpdated, String type,
                       Date modifytime) {
        BookRecordV3 bookRecord = new BookRecordV3();
        bookRecord.setUserId(userId);
        bookRecord.setBookId(bookId);
        bookRecord.setRecordUpdated(recordUpdated);
        bookRecord.setType(type);
        bookRecord.setUpdated(updated);
        bookRecord.setModifyTime(modifytime);
        save(bookRecord);
    }

    /**
     * Stores modifytime in recordUpdated rather than in the modify-time field, and does nothing
     * when no row exists for the book id.
     */
    private void update(String bookId, Date updated, Date modifytime) {

        BookRecordV3 bookRecord = get(bookId);
        if (bookRecord != null) {
            bookRecord.setRecordUpdated(modifytime);
            bookRecord.setUpdated(updated);
            getDao().update(bookRecord);
        }
    }

    public void updateRecordDate(String bookId, Date modifytime) {
        BookRecordV3 bookRecord = get(bookId);
        if (bookRecord != null) {
            bookRecord.setRecordUpdated(modifytime);
            getDao().update(bookRecord);
        }
    }

    /**
     * Null or empty ids are skipped, so the delete never runs without a bound value.
     */
    public void deleteRecord(String book_id) {
        if (!TextUtils.isEmpty(book_id)) {
            String sql = " delete from BookRecordV3 where bookId = ? ";
            getDao().getDatabase().execSQL(sql, new Object[]{book_id});
        }
    }

    /**
     * Deletes every row whose userId equals the id mUserHelper reports; an empty or null id skips
     * the delete entirely.
     */
    public void deleteRecord() {
        if (!TextUtils.isEmpty(mUserHelper.getUserId())) {
            String sql = " delete from BookRecordV3 where userId = ? ";
            getDao().getDatabase().execSQL(sql, new Object[]{mUserHelper.getUserId()});
        }
    }
}
