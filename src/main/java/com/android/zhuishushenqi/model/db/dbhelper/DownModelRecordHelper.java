/*
 * Stores download positions keyed by font type name. saveInfos inserts a record when none exists
 * for the name. Otherwise it rewrites only the start position through updataInfos, which runs raw
 * SQL via execSQL. Most public methods are synchronized on the instance, so the check in
 * isHasInfors and the write that follows in saveInfos are not interleaved with other synchronized
 * calls on that same instance.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import android.database.SQLException;
import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbmodel.DownModelRecord;
import com.android.zhuishushenqi.model.db.dbmodel.DownModelRecordDao;
import com.ixlefen.BaseDbHelper;

import java.util.List;

public class DownModelRecordHelper extends BaseDbHelper<DownModelRecord, DownModelRecordDao> {
  private static volatile DownModelRecordHelper sInstance;

  /**
   * Runs a statement with bound arguments. An SQLException is printed and swallowed, so callers
   * such as updataInfos get no sign that the write failed.
   */
  private void execSQL(String sql, Object[] bindArgs) {
    try {
      getDao().getDatabase().execSQL(sql, bindArgs);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  public static DownModelRecordHelper getInstance() {
    if (DownModelRecordHelper.sInstance == null) {
      synchronized (DownModelRecordHelper.class) {
        if (DownModelRecordHelper.sInstance == null) {
          DownModelRecordHelper.sInstance = new DownModelRecordHelper();
        }
      }
    }
    return DownModelRecordHelper.sInstance;
  }

  @Override
  public DownModelRecordDao getDao() {
    return mDbHelper.getSession().getDownModelRecordDao();
  }

  /**
   * A null or empty name is ignored. This method calls the database directly instead of going
   * through execSQL, so an SQL error reaches the caller.
   */
  public synchronized void delete(String fontTypeName) {
    boolean empty = TextUtils.isEmpty(fontTypeName);
    if (!empty) {
      String sql = " delete from DownModelRecord where font_type_name = ? ";
      getDao().getDatabase().execSQL(sql, new Object[] { fontTypeName });
    }
  }

  public synchronized List<DownModelRecord> getDownModelRecord(String fontTypeName) {
    return getDao().queryBuilder().where(DownModelRecordDao.Properties.Font_type_name.eq(fontTypeName)).list();
  }

  public synchronized List<DownModelRecord> getDownModelRecordAll() {
    List<DownModelRecord> records = getDao().loadAll();
    return records;
  }

  /**
   * Counts the matching rows in SQL instead of loading them, and any count above zero gives true,
   * duplicates included.
   */
  public synchronized boolean isHasInfors(String fontTypeName) {
    long count = getDao().queryBuilder().where(DownModelRecordDao.Properties.Font_type_name.eq(fontTypeName)).buildCount().count();
    if (count > 0L) {
      return true;
    }
    return false;
  }

  //记录不存在时直接插入，已存在时只更新起始位置
  public synchronized void saveInfos(DownModelRecord record) {
    if (record == null) {
      return;
    }
    if (!isHasInfors(record.getFont_type_name())) {
      getDao().insertOrReplace(record);
    } else {
      updataInfos(record.getFont_type_name(), record.getStart_pos());
    }
  }

  public synchronized void updataInfos(String fontTypeName, int startPos) {
    // Column names come from the DAO properties, while the table name is fixed text. For example,
    // updataInfos("A", 512) sets the start position to 512 on every row whose font type name is
    // "A".
    String sql = "UPDATE DownModelRecord SET " + DownModelRecordDao.Properties.Start_pos.columnName + " =? " + "WHERE " + DownModelRecordDao.Properties.Font_type_name .columnName + " =?";
    execSQL(sql, new Object[] { startPos, fontTypeName });
  }
}
