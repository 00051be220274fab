/*
 * Maps DownloadItemInfo objects to the DownloadItemInfo SQLite table, which has five columns and
 * no primary key. createTable and dropTable manage the schema. bindValues fills statement slots
 * 1–5 in column order, and the two readEntity overloads build or refill an entity from a cursor
 * row starting at a given column offset. The key type is Void and every key method returns null or
 * false, so entities carry no key.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DownloadItemInfoDao extends AbstractDao<DownloadItemInfo, Void> {

  public static final String TABLENAME = "DownloadItemInfo";

  public static void createTable(Database db, boolean ifNotExists) {
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    // The column order here must match the bind indexes in bindValues, the cursor offsets in
    // readEntity and the Properties ordinals; the index field is stored in a column named indx.
    db.execSQL("CREATE TABLE " + constraint + "\"DownloadItemInfo\" (" +
        "\"imageUrl\" TEXT," + // 0: imageUrl
        "\"downStatus\" TEXT," + // 1: downStatus
        "\"tocId\" TEXT," + // 2: tocId
        "\"chapterId\" TEXT," + // 3: chapterId
        "\"indx\" INTEGER NOT NULL );"); // 4: index
  }

  public static void dropTable(Database db, boolean ifExists) {
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DownloadItemInfo\"";
    db.execSQL(sql);
  }

  public DownloadItemInfoDao(DaoConfig config) {
    super(config);
  }

  public DownloadItemInfoDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  @Override
  public final void bindValues(DatabaseStatement stmt, DownloadItemInfo entity) {
    // The statement may be reused, and SQLite keeps old bindings until they are cleared, so a slot
    // skipped below would otherwise keep the previous entity's value.
    stmt.clearBindings();

    // getImageUrl turns null into an empty string, so this check never skips the bind and a null
    // field is written as '' rather than SQL NULL; the same holds for the next three strings.
    String imageUrl = entity.getImageUrl();
    if (imageUrl != null) {
      stmt.bindString(1, imageUrl);
    }

    String downStatus = entity.getDownStatus();
    if (downStatus != null) {
      stmt.bindString(2, downStatus);
    }

    String tocId = entity.getTocId();
    if (tocId != null) {
      stmt.bindString(3, tocId);
    }

    String chapterId = entity.getChapterId();
    if (chapterId != null) {
      stmt.bindString(4, chapterId);
    }
    stmt.bindLong(5, entity.getIndex());
  }

  /**
   * Does the same binding as the overload above, but for Android's own SQLiteStatement type; the
   * two must stay in step.
   */
  @Override
  public final void bindValues(SQLiteStatement stmt, DownloadItemInfo entity) {
    stmt.clearBindings();

    String imageUrl = entity.getImageUrl();
    if (imageUrl != null) {
      stmt.bindString(1, imageUrl);
    }

    String downStatus = entity.getDownStatus();
    if (downStatus != null) {
      stmt.bindString(2, downStatus);
    }

    String tocId = entity.getTocId();
    if (tocId != null) {
      stmt.bindString(3, tocId);
    }

    String chapterId = entity.getChapterId();
    if (chapterId != null) {
      stmt.bindString(4, chapterId);
    }
    stmt.bindLong(5, entity.getIndex());
  }

  @Override
  public Void readKey(Cursor cursor, int offset) {
    return null;
  }

  @Override
  public DownloadItemInfo readEntity(Cursor cursor, int offset) {
    // Columns offset+0 to offset+4 follow the table order, so with offset 0 the row ('a', 'b',
    // 'c', 'd', 3) gives imageUrl 'a', downStatus 'b', tocId 'c', chapterId 'd' and index 3. NULL
    // text becomes a null field, which the getters later report as ''.
    DownloadItemInfo entity = new DownloadItemInfo(
        cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // imageUrl
        cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // downStatus
        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tocId
        cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chapterId
        cursor.getInt(offset + 4) // index
    );
    return entity;
  }

  @Override
  public void readEntity(Cursor cursor, DownloadItemInfo entity, int offset) {
    // Overwrites every field of an existing entity from the row, using the same column order as
    // the overload above.
    entity.setImageUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    entity.setDownStatus(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    entity.setTocId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    entity.setChapterId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    entity.setIndex(cursor.getInt(offset + 4));
  }

  @Override
  public final Void updateKeyAfterInsert(DownloadItemInfo entity, long rowId) {
    // Unsupported or missing PK type
    return null;
  }

  @Override
  public Void getKey(DownloadItemInfo entity) {
    return null;
  }

  @Override
  public boolean hasKey(DownloadItemInfo entity) {
    // With no key, greenDAO never treats an entity as already keyed.
    return false;
  }

  @Override
  public final boolean isEntityUpdateable() {
    return true;
  }


  public static class Properties {

    public final static Property ImageUrl = new Property(0, String.class, "imageUrl", false,
        "imageUrl");
    public final static Property DownStatus = new Property(1, String.class, "downStatus", false,
        "downStatus");
    public final static Property TocId = new Property(2, String.class, "tocId", false, "tocId");
    public final static Property ChapterId = new Property(3, String.class, "chapterId", false,
        "chapterId");
    /**
     * Ordinal 4 and column name indx match the createTable layout; the other four properties use
     * the same name for the field and the column.
     */
    public final static Property Index = new Property(4, int.class, "index", false, "indx");
  }

}
