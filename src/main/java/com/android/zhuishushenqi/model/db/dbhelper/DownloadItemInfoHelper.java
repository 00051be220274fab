/*
 * Keeps a row per image download within a table of contents, matched by tocId, index and image
 * url. Single rows and lists are written with insertOrReplace, the list form inside one session
 * transaction. Deletes and status updates run as raw SQL with bound arguments. query narrows rows
 * by tocId and index, and its three-field form returns the first match or null. getCount runs SQL
 * supplied by the caller and returns the row count.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import android.database.Cursor;
import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbmodel.DownloadItemInfo;
import com.android.zhuishushenqi.model.db.dbmodel.DownloadItemInfoDao;
import com.ixlefen.BaseDbHelper;
import com.ixlefen.CollectionUtils;

import java.util.List;

public class DownloadItemInfoHelper extends BaseDbHelper<DownloadItemInfo, DownloadItemInfoDao> {
  private static volatile DownloadItemInfoHelper sInstance;

  public static DownloadItemInfoHelper getInstance() {
    if (sInstance == null) {
      synchronized (DownloadItemInfoHelper.class) {
        if (sInstance == null) {
          sInstance = new DownloadItemInfoHelper();
        }
      }
    }
    return sInstance;
  }

  public void add(DownloadItemInfo info) {
    getDao().insertOrReplace(info);
  }

  public void add(final List<DownloadItemInfo> infoList) {
    // The whole list goes into one transaction, so an exception in any add undoes the earlier
    // inserts of that batch. The list must be non-null.
    getDao().getSession().runInTx(new Runnable() {

      @Override
      public void run() {
        int i = 0;
        for (int size = infoList.size();  i < size ; i++) {
          // Calls the single-row add, so each item is written with insert-or-replace.
          add(infoList.get(i));
        }
      }
    });
  }

  public void delete(String tocId) {
    boolean empty = TextUtils.isEmpty(tocId);
    if (!empty) {
      String sql = " delete from DownloadItemInfo where tocId = ? ";
      getDao().getDatabase().execSQL(sql, new Object[] { tocId });
    }
  }

  /**
   * Both ids must be non-empty. If either is null or empty, nothing is deleted, rather than
   * falling back to deleting every row for the tocId.
   */
  public void delete(String tocId, String chapterId) {
    boolean tocIdEmpty = TextUtils.isEmpty(tocId);
    if (!tocIdEmpty) {
      boolean chapterIdEmpty = TextUtils.isEmpty(chapterId);
      if (!chapterIdEmpty) {
        String sql = " delete from DownloadItemInfo where tocId = ? and chapterId = ? ";
        getDao().getDatabase().execSQL(sql, new Object[] { tocId, chapterId });
      }
    }
  }

  @Override
  public void deleteAll() {
    getDao().deleteAll();
  }

  /**
   * Counts the rows of a raw query result. Any exception is printed and yields 0, so 0 can mean
   * either no rows or a failed query. The cursor is closed in finally on both paths.
   */
  public int getCount(String sql, String[] selectionArgs) {
    Cursor cursor = null;
    try {
      cursor = getDao().getDatabase().rawQuery(sql, selectionArgs);
      int count = cursor.getCount();
      return count;
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return 0;
  }

  @Override
  public DownloadItemInfoDao getDao() {
    return mDbHelper.getSession().getDownloadItemInfoDao();
  }

  /**
   * Returns every row for the tocId and index pair, or an empty list when none match.
   */
  public List<DownloadItemInfo> query(String tocId, int index) {
    return getDao().queryBuilder().where(DownloadItemInfoDao.Properties.TocId.eq(tocId), DownloadItemInfoDao.Properties.Index.eq(index)).list();
  }

  public DownloadItemInfo query(String tocId, int index, String imageUrl) {
    // When several rows share all three fields, only the first row the query returns is used.
    List<DownloadItemInfo> infoList = getDao().queryBuilder().where(DownloadItemInfoDao.Properties.TocId.eq(tocId), DownloadItemInfoDao.Properties.Index.eq(index), DownloadItemInfoDao.Properties.ImageUrl.eq(imageUrl)).list();
    if (CollectionUtils.isEmpty(infoList)) {
      return null;
    }
    return infoList.get(0);
  }

  public void updateStatus(String tocId, int index, String imageUrl, String downStatus) {
    // The table has no primary key, so the rows matching these three fields are updated by SQL.
    String sql = " update DownloadItemInfo set downStatus = ? where tocId = ? and indx = ? and imageUrl = ? ";
    // The bind order follows the placeholders: downStatus first, then tocId, index and imageUrl.
    getDao().getDatabase().execSQL(sql, new Object[] { downStatus, tocId, index, imageUrl });
  }
}
