/*
 * Tracks the download status of each chapter in a table of contents, with rows matched by tocId
 * and chapterId. Batches are written with insertInTx, and status changes go through raw SQL in
 * updataStatus. query reads the rows for a tocId, with an optional status filter. No method here
 * checks for null or empty ids before running its SQL.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.model.db.dbmodel.DownloadChapterInfo;
import com.android.zhuishushenqi.model.db.dbmodel.DownloadChapterInfoDao;
import com.ixlefen.BaseDbHelper;

import java.util.List;

public class DownloadChapterInfoHelper extends BaseDbHelper<DownloadChapterInfo, DownloadChapterInfoDao> {
  private static volatile DownloadChapterInfoHelper sInstance;

  public static DownloadChapterInfoHelper getInstance() {
    if (sInstance == null) {
      synchronized (DownloadChapterInfoHelper.class) {
        if (sInstance == null) {
          sInstance = new DownloadChapterInfoHelper();
        }
      }
    }
    return sInstance;
  }

  public void add(DownloadChapterInfo info) {
    // Uses insert-or-replace, so a row that clashes on a key overwrites the stored one instead of
    // failing.
    getDao().insertOrReplace(info);
  }

  public void delete(String tocId) {
    String sql = "delete from DownloadChapterInfo where tocId = ? ";
    getDao().getDatabase().execSQL(sql, new Object[] { tocId });
  }

  @Override
  public DownloadChapterInfoDao getDao() {
    return mDbHelper.getSession().getDownloadChapterInfoDao();
  }

  public void insertOrUpdateChapterInfo(List<DownloadChapterInfo> infoList) {
    // Inserts the whole list inside one transaction through insertInTx. No replace is done, so
    // what happens to rows clashing with existing keys depends on the table's constraints.
    getDao().insertInTx(infoList);
  }

  public List<DownloadChapterInfo> query(String tocId) {
    return getDao().queryBuilder().where(DownloadChapterInfoDao.Properties.TocId.eq(tocId)).list();
  }

  public List<DownloadChapterInfo> query(String tocId, String status) {
    // The two conditions are joined with AND. For example, tocId "t1" with a given status returns
    // only the rows matching both.
    List<DownloadChapterInfo> infoList = getDao().queryBuilder().where(DownloadChapterInfoDao.Properties.TocId.eq(tocId), DownloadChapterInfoDao.Properties.ChapterDnldStatus.eq(status)).list();
    return infoList;
  }

  public void updataStatus(String tocId, String chapterId, String status) {
    // The bind order matches the placeholders: status, then tocId, then chapterId. Only that one
    // chapter's rows within the table of contents change.
    String sql = "UPDATE DownloadChapterInfo SET " + DownloadChapterInfoDao.Properties.ChapterDnldStatus.columnName + " =? " + "WHERE " + DownloadChapterInfoDao.Properties.TocId.columnName + " =? " + "AND " + DownloadChapterInfoDao.Properties.ChapterId.columnName + " =?";
    getDao().getDatabase().execSQL(sql, new Object[] { status, tocId, chapterId });
  }
}
