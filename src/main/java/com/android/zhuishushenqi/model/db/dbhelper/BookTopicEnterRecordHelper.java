/*
 * Keeps a per-book visit count in BookTopicEnterRecord rows. get returns a stored row or an
 * unsaved new one, and updateCount raises the stored count through insertOrReplace.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.model.db.dbmodel.BookTopicEnterRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookTopicEnterRecordDao;
import com.ixlefen.BaseDaoHelper;

import java.util.List;

public class BookTopicEnterRecordHelper extends BaseDaoHelper<BookTopicEnterRecord, BookTopicEnterRecordDao> {


  private static volatile BookTopicEnterRecordHelper sInstance;

  public static BookTopicEnterRecordHelper getInstance() {
    if (sInstance == null) {
      synchronized (BookTopicEnterRecordHelper.class) {
        if (sInstance == null) {
          sInstance = new BookTopicEnterRecordHelper();
        }
      }
    }
    return sInstance;
  }

  /**
   * There is no null check or try block here, so a failing session lookup propagates to the
   * caller.
   */
  @Override
  public BookTopicEnterRecordDao getDao() {
    return mDbHelper.getSession().getBookTopicEnterRecordDao();
  }

  /**
   * Returns null only for a null id. When no row exists, a new record built from the id is
   * returned without being saved.
   */
  public BookTopicEnterRecord get(String bookid) {
    if (bookid == null) {
      return null;
    }
    List<BookTopicEnterRecord> list = getDao().queryBuilder()
            .where(BookTopicEnterRecordDao.Properties.Book_id.eq(bookid)).list();
    if (list == null || list.isEmpty()) {
      return new BookTopicEnterRecord(bookid);
    }
    return list.get(0);
  }

  /**
   * The count only ever grows: zero is ignored and a value not above the current count is skipped.
   * Example: with a stored count of 5, a count of 3 leaves the row as is, while 8 writes 8,
   * inserting the row if get had built a new one.
   */
  public void updateCount(String bookId, int count) {
    if (count == 0) {
      return;
    }
    BookTopicEnterRecord record = get(bookId);
    if (record != null && count > record.getVisitCount()) {
      record.setVisitCount(count);
      getDao().insertOrReplace(record);
    }
  }
}
