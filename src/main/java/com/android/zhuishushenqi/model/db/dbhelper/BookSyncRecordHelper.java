/*
 * Keeps a sync marker per book in BookSyncRecord rows holding a user id, an integer change type
 * and a timestamp. BookModifyType names the kinds of change, and getTypeId turns them into the
 * stored integers 1 to 5. updateOrCreate is the main write path. It inserts through create when no
 * row has the book id, and otherwise rewrites every matching row with raw SQL in updateType. find
 * reads rows back by user and type.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.model.db.dbmodel.BookSyncRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookSyncRecordDao;
import com.ixlefen.BaseDaoHelper;
import com.ixlefen.CollectionUtils;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.database.Database;

public class BookSyncRecordHelper extends BaseDaoHelper<BookSyncRecord, BookSyncRecordDao> {

    private static volatile BookSyncRecordHelper sInstance;

    /**
     * Rows hold the integers from getTypeId, not the enum, so reordering these constants does not
     * change stored values.
     */
    public enum BookModifyType {
        SHELF_ADD, SHELF_REMOVE, FEED_ADD, FEED_REMOVE, SYNC_SUCCESS
    }

    public static BookSyncRecordHelper getInstance() {
        if (sInstance == null) {
            synchronized (BookSyncRecordHelper.class) {
                if (sInstance == null) {
                    sInstance = new BookSyncRecordHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    public BookSyncRecordDao getDao() {
        try {
            if (super.getDao() == null) {
                return mDbHelper.getSession().getBookSyncRecordDao();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getDao();
    }

    /**
     * A null type throws NullPointerException at the switch. None of the five constants reaches
     * the default branch that returns 0.
     */
    public static int getTypeId(BookModifyType type) {
        switch (type) {
            case SHELF_ADD:
                return 1;
            case SHELF_REMOVE:
                return 2;
            case FEED_ADD:
                return 3;
            case FEED_REMOVE:
                return 4;
            case SYNC_SUCCESS:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * Only a null id short-circuits; an empty string is still queried.
     */
    public BookSyncRecord get(String bookid) {
        if (bookid == null) {
            return null;
        }
        List<BookSyncRecord> list = getDao().queryBuilder()
                .where(BookSyncRecordDao.Properties.BookId.eq(bookid)).list();
        if (!CollectionUtils.isEmpty(list)) {
            return list.get(0);
        }
        return null;
    }

    public void create(String userid, String bookid, int type) {
        BookSyncRecord record = new BookSyncRecord();
        record.setUserId(userid);
        record.setType(type);
        record.setBookId(bookid);
        // The timestamp is the moment of creation, not a time supplied by the caller.
        record.setUpdated(new Date());
        save(record);
    }

    /**
     * greenDAO ANDs the whereOr group with the where condition. The result is rows of the given
     * type whose user id is either an empty string or userid. Example: with rows ("", 3), ("u",
     * 3), ("v", 3) and find("u", 3), the first two are returned.
     */
    public List<BookSyncRecord> find(String userid, int type) {
        return getDao().queryBuilder()
                .whereOr(BookSyncRecordDao.Properties.UserId.eq(""),
                        BookSyncRecordDao.Properties.UserId.eq(userid))
                .where(BookSyncRecordDao.Properties.Type.eq(type)).list();
    }

    /**
     * Touches every row whose book id matches and sets updated to the current time; it does
     * nothing when none match. Column names come from the DAO properties, but the table name is
     * written out in the SQL.
     */
    public void updateType(String userId, String bookId, int type) {
        Database database = getDao().getDatabase();
        String sql = "UPDATE BookSyncRecord SET "
                + BookSyncRecordDao.Properties.UserId.columnName + " = ?, "
                + BookSyncRecordDao.Properties.Type.columnName + " =?, "
                + BookSyncRecordDao.Properties.Updated.columnName + " =? where "
                + BookSyncRecordDao.Properties.BookId.columnName + " = ? ";
        Object[] bindArgs = {userId, type, new Date(), bookId};
        database.execSQL(sql, bindArgs);
    }

    /**
     * The lookup only decides between insert and update. Any exception from the query or either
     * write is printed and swallowed, so callers get no sign of failure.
     */
    public void updateOrCreate(String userid, String bookid, int type) {
        try {
            List<BookSyncRecord> list = getDao().queryBuilder()
                    .where(BookSyncRecordDao.Properties.BookId.eq(bookid)).list();
            BookSyncRecord bookSyncRecord = null;
            if (!CollectionUtils.isEmpty(list)) {
                bookSyncRecord = list.get(0);
            }
            if (bookSyncRecord == null) {
                create(userid, bookid, type);
            } else {
                updateType(userid, bookid, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the given statement as is, without bind arguments, on the DAO's database.
     */
    public void execSQL(String sql) {
        Database database = getDao().getDatabase();
        database.execSQL(sql);
    }
}
