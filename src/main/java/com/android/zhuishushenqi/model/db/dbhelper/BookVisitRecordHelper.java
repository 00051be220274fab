/*
 * Gives shared access to the BookVisitRecord DAO through a lazily created singleton. Any reads and
 * writes beyond getDao come from the inherited BaseDaoHelper methods.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.model.db.dbmodel.BookVisitRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookVisitRecordDao;
import com.ixlefen.BaseDaoHelper;

public class BookVisitRecordHelper extends BaseDaoHelper<BookVisitRecord, BookVisitRecordDao> {

  private static volatile BookVisitRecordHelper sInstance;

  public static BookVisitRecordHelper getInstance() {
    if (sInstance == null) {
      synchronized (BookVisitRecordHelper.class) {
        if (sInstance == null) {
          sInstance = new BookVisitRecordHelper();
        }
      }
    }
    return sInstance;
  }

  @Override
  public BookVisitRecordDao getDao() {
    return mDbHelper.getSession().getBookVisitRecordDao();
  }
}
