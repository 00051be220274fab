/*
 * Keeps a set of push ids in BookUnSubRecord rows. create adds an id only when get finds none.
 * getBookId converts a book id with PushIdUtils before the same lookup. Removal runs either raw
 * SQL for one id or deleteAll for every row.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbmodel.BookUnSubRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookUnSubRecordDao;
import com.ixlefen.BaseDaoHelper;
import com.ixlefen.CollectionUtils;
import com.ixlefen.PushIdUtils;

import java.util.List;

public class BookUnSubRecordHelper extends BaseDaoHelper<BookUnSubRecord, BookUnSubRecordDao> {


  private static volatile BookUnSubRecordHelper sInstance;

  public static BookUnSubRecordHelper getInstance() {
    if (sInstance == null) {
      synchronized (BookUnSubRecordHelper.class) {
        if (sInstance == null) {
          sInstance = new BookUnSubRecordHelper();
        }
      }
    }
    return sInstance;
  }

  @Override
  public BookUnSubRecordDao getDao() {
    try {
      if (super.getDao() == null) {
        return mDbHelper.getSession().getBookUnSubRecordDao();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return super.getDao();
  }

  /**
   * The existence check means repeated calls with the same id add at most one row.
   */
  public void create(String bookid) {
    if (get(bookid) == null) {
      BookUnSubRecord bookUnSubRecord = new BookUnSubRecord();
      bookUnSubRecord.pushId = bookid;
      save(bookUnSubRecord);
    }
  }

  public BookUnSubRecord getBookId(String bookid) {
    return get(PushIdUtils.toPushId(bookid));
  }

  /**
   * Matches the stored pushId exactly. A null id returns null, while an empty one is still
   * queried.
   */
  public BookUnSubRecord get(String bookid) {
    if (bookid == null) {
      return null;
    }
    List<BookUnSubRecord> list = getDao().queryBuilder()
            .where(BookUnSubRecordDao.Properties.PushId.eq(bookid)).list();
    if (!CollectionUtils.isEmpty(list)) {
      return list.get(0);
    }
    return null;
  }

  public List<BookUnSubRecord> getAll() {
    return getDao().loadAll();
  }

  @Override
  public void deleteAll() {
    getDao().deleteAll();
  }

  /**
   * Null or empty ids are skipped. The SQL names the BookUnSubRecords table directly instead of
   * going through the DAO.
   */
  public void delete(String id) {
    if (!TextUtils.isEmpty(id)) {
      String sql = "delete from BookUnSubRecords where pushId = ? ";
      getDao().getDatabase().execSQL(sql, new Object[]{id});
    }
  }

}
