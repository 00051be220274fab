/*
 * Records which books have stored download state, keyed by book id. addDownStateInfo writes a
 * whole entity, deleteDownStateInfo removes rows for an id with raw SQL, and findBookByID checks
 * whether an id is present by counting rows. None of these methods is synchronized.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbmodel.DownStateInfo;
import com.android.zhuishushenqi.model.db.dbmodel.DownStateInfoDao;
import com.ixlefen.BaseDbHelper;

public class DownStateInfoHelper extends BaseDbHelper<DownStateInfo, DownStateInfoDao> {
  private static volatile DownStateInfoHelper sInstance;

  @Override
  public DownStateInfoDao getDao() {
    return mDbHelper.getSession().getDownStateInfoDao();
  }

  public static DownStateInfoHelper getInstance() {
    if (sInstance == null) {
      synchronized (DownStateInfoHelper.class) {
        if (sInstance == null) {
          sInstance = new DownStateInfoHelper();
        }
      }
    }
    return sInstance;
  }

  /**
   * A null info is skipped. Otherwise insertOrReplace overwrites any row that clashes on a key
   * instead of failing.
   */
  public void addDownStateInfo(DownStateInfo info) {
    if (info == null) {
      return;
    }
    getDao().insertOrReplace(info);
  }

  /**
   * A null or empty id is ignored, so this never runs a delete with an empty value.
   */
  public void deleteDownStateInfo(String bookId) {
    boolean empty = TextUtils.isEmpty(bookId);
    if (!empty) {
      String sql = "delete from DownStateInfo where bookId = ? ";
      getDao().getDatabase().execSQL(sql, new Object[] { bookId });
    }
  }

  /**
   * A null or empty id returns false without a query. Otherwise the result is true when at least
   * one row has that id.
   */
  public boolean findBookByID(String bookId) {
    boolean empty = TextUtils.isEmpty(bookId);
    if (empty) {
      return false;
    }
    long count = getDao().queryBuilder().where(DownStateInfoDao.Properties.BookId.eq(bookId)).buildCount().count();
    if (count > 0L) {
      return true;
    }
    return false;
  }
}
