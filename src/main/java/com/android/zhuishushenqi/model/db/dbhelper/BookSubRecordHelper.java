/*
 * Tracks per-book subscription state in BookSubRecord rows, where pushId holds the key and
 * isCloseSubscribe is set to 0 by create and to 1 by UnSubscribe. getAllSubscribe and
 * getAllCloseSubscribles split the rows by that flag. getBookId converts a book id with
 * PushIdUtils before matching and looks only at rows flagged 0. get matches the stored pushId
 * exactly, whatever its flag.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbmodel.BookSubRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookSubRecordDao;
import com.ixlefen.BaseDaoHelper;
import com.ixlefen.CollectionUtils;
import com.ixlefen.PushIdUtils;

import java.util.List;

public class BookSubRecordHelper extends BaseDaoHelper<BookSubRecord, BookSubRecordDao> {


  private static volatile BookSubRecordHelper sInstance;

  public static BookSubRecordHelper getInstance() {
    if (sInstance == null) {
      synchronized (BookSubRecordHelper.class) {
        if (sInstance == null) {
          sInstance = new BookSubRecordHelper();
        }
      }
    }
    return sInstance;
  }

  @Override
  public BookSubRecordDao getDao() {
    try {
      if (super.getDao() == null) {
        return mDbHelper.getSession().getBookSubRecordDao();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return super.getDao();
  }


  /**
   * Returns false without writing when get finds no row for this exact key. Otherwise the flag
   * becomes 1 and the row is saved again.
   */
  public boolean UnSubscribe(String bookId) {
    BookSubRecord record = get(bookId);
    if (record != null) {
      record.isCloseSubscribe = 1;
      save(record);
      return true;
    }
    return false;
  }

  /**
   * The id is stored in pushId as given, with no check for an existing row first.
   */
  public void create(String bookid) {
    BookSubRecord bookSubRecord = new BookSubRecord();
    bookSubRecord.pushId = bookid;
    bookSubRecord.isCloseSubscribe = 0;
    save(bookSubRecord);
  }

  /**
   * Empty or null ids return null before any query. Both where conditions must hold, so a row
   * flagged 1 with a matching push id also yields null.
   */
  public BookSubRecord getBookId(String bookid) {
    if (TextUtils.isEmpty(bookid)) {
      return null;
    }
    List<BookSubRecord> list = getDao().queryBuilder()
            .where(BookSubRecordDao.Properties.IsCloseSubscribe.eq(0),
                    BookSubRecordDao.Properties.PushId.eq(PushIdUtils.toPushId(bookid))).list();
    if (!CollectionUtils.isEmpty(list)) {
      return list.get(0);
    }
    return null;
  }

  public BookSubRecord get(String bookid) {
    if (TextUtils.isEmpty(bookid)) {
      return null;
    }
    List<BookSubRecord> list = getDao().queryBuilder()
            .where(BookSubRecordDao.Properties.PushId.eq(bookid)).list();
    if (!CollectionUtils.isEmpty(list)) {
      return list.get(0);
    }
    return null;
  }

  public List<BookSubRecord> getAllSubscribe() {
    return getDao().queryBuilder()
            .where(BookSubRecordDao.Properties.IsCloseSubscribe.eq(0)).list();
  }

  public List<BookSubRecord> getAllCloseSubscribles() {
    return getDao().queryBuilder()
            .where(BookSubRecordDao.Properties.IsCloseSubscribe.eq(1)).list();
  }

  /**
   * A null list throws NullPointerException from the loop. Elements are saved one by one, with no
   * shared transaction here.
   */
  public void saveAll(List<BookSubRecord> list) {
    for (BookSubRecord aList : list) {
      save(aList);
    }
  }

  @Override
  public void deleteAll() {
    getDao().deleteAll();
  }
}
