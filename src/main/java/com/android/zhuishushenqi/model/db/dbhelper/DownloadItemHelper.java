/*
 * Answers whether a download item with a given package name is already stored, by counting rows in
 * its table. getInstance supplies one shared helper that is built lazily.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbmodel.DownloadItem;
import com.android.zhuishushenqi.model.db.dbmodel.DownloadItemDao;
import com.ixlefen.BaseDbHelper;

public class DownloadItemHelper extends BaseDbHelper<DownloadItem, DownloadItemDao> {
  private static volatile DownloadItemHelper sInstance;

  public static DownloadItemHelper getInstance() {
    if (sInstance == null) {
      synchronized (DownloadItemHelper.class) {
        if (sInstance == null) {
          sInstance = new DownloadItemHelper();
        }
      }
    }
    return sInstance;
  }

  /**
   * A null or empty name returns false with no query. Otherwise any matching row gives true,
   * duplicates included.
   */
  public boolean existsInDb(String packageName) {
    boolean empty = TextUtils.isEmpty(packageName);
    if (empty) {
      return false;
    }
    long count = getDao().queryBuilder().where(DownloadItemDao.Properties.PackageName.eq(packageName)).buildCount().count();
    if (count > 0L) {
      return true;
    }
    return false;
  }

  @Override
  public DownloadItemDao getDao() {
    return mDbHelper.getSession().getDownloadItemDao();
  }
}
