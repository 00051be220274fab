/*
 * Maps DownloadStatusRecord objects to the DownloadStatusRecord table, whose text primary key is
 * book_id and whose seven other columns are non-null integers. createTable and dropTable manage
 * the schema. bindValues writes an entity into statement slots 1–8 in column order, and the
 * readEntity overloads build or refill an entity from a cursor row at a given offset. The key
 * methods all take the key from book_id. The createTable column order, the bind indexes, the
 * cursor offsets and the Properties ordinals must all agree.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DownloadStatusRecordDao extends AbstractDao<DownloadStatusRecord, String> {

  public static final String TABLENAME = "DownloadStatusRecord";

  public static void createTable(Database db, boolean ifNotExists) {
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    // Every column is NOT NULL; the int and long fields always supply a value, and book_id gets ''
    // from its getter when it is unset.
    db.execSQL("CREATE TABLE " + constraint + "\"DownloadStatusRecord\" (" +
        "\"book_id\" TEXT PRIMARY KEY NOT NULL ," + // 0: book_id
        "\"totalDownPageCnt\" INTEGER NOT NULL ," + // 1: totalDownPageCnt
        "\"totalChapterPage\" INTEGER NOT NULL ," + // 2: totalChapterPage
        "\"curDownloadCnt\" INTEGER NOT NULL ," + // 3: curDownloadCnt
        "\"curChapterIdx\" INTEGER NOT NULL ," + // 4: curChapterIdx
        "\"curChapterCounter\" INTEGER NOT NULL ," + // 5: curChapterCounter
        "\"curAllFileDownSize\" INTEGER NOT NULL ," + // 6: curAllFileDownSize
        "\"currentDownloadStatus\" INTEGER NOT NULL );"); // 7: currentDownloadStatus
  }

  public static void dropTable(Database db, boolean ifExists) {
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DownloadStatusRecord\"";
    db.execSQL(sql);
  }

  public DownloadStatusRecordDao(DaoConfig config) {
    super(config);
  }

  public DownloadStatusRecordDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  @Override
  public final void bindValues(DatabaseStatement stmt, DownloadStatusRecord entity) {
    // Drops values left from the previous entity before a reused statement is bound again.
    stmt.clearBindings();

    // getBook_id never yields null, so slot 1 is always bound and the NOT NULL primary key is
    // satisfied.
    String book_id = entity.getBook_id();
    if (book_id != null) {
      stmt.bindString(1, book_id);
    }
    stmt.bindLong(2, entity.getTotalDownPageCnt());
    stmt.bindLong(3, entity.getTotalChapterPage());
    stmt.bindLong(4, entity.getCurDownloadCnt());
    stmt.bindLong(5, entity.getCurChapterIdx());
    stmt.bindLong(6, entity.getCurChapterCounter());
    // curAllFileDownSize goes to its INTEGER column at full long width; the int fields before it
    // widen to long in bindLong.
    stmt.bindLong(7, entity.getCurAllFileDownSize());
    stmt.bindLong(8, entity.getCurrentDownloadStatus());
  }

  @Override
  public final void bindValues(SQLiteStatement stmt, DownloadStatusRecord entity) {
    // Does the same binding as the overload above for Android's SQLiteStatement; change both
    // together.
    stmt.clearBindings();

    String book_id = entity.getBook_id();
    if (book_id != null) {
      stmt.bindString(1, book_id);
    }
    stmt.bindLong(2, entity.getTotalDownPageCnt());
    stmt.bindLong(3, entity.getTotalChapterPage());
    stmt.bindLong(4, entity.getCurDownloadCnt());
    stmt.bindLong(5, entity.getCurChapterIdx());
    stmt.bindLong(6, entity.getCurChapterCounter());
    stmt.bindLong(7, entity.getCurAllFileDownSize());
    stmt.bindLong(8, entity.getCurrentDownloadStatus());
  }

  @Override
  public String readKey(Cursor cursor, int offset) {
    // Reads the key from the row's first column at the offset; a NULL there gives null.
    return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
  }

  @Override
  public DownloadStatusRecord readEntity(Cursor cursor, int offset) {
    // With offset 0, the row ('b1', 10, 12, 3, 2, 1, 5000, 1) gives book_id 'b1', totalDownPageCnt
    // 10, totalChapterPage 12, curDownloadCnt 3, curChapterIdx 2, curChapterCounter 1,
    // curAllFileDownSize 5000 and status 1. Only column 6 is read with getLong, so sizes beyond
    // the int range are kept.
    DownloadStatusRecord entity = new DownloadStatusRecord(
        cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // book_id
        cursor.getInt(offset + 1), // totalDownPageCnt
        cursor.getInt(offset + 2), // totalChapterPage
        cursor.getInt(offset + 3), // curDownloadCnt
        cursor.getInt(offset + 4), // curChapterIdx
        cursor.getInt(offset + 5), // curChapterCounter
        cursor.getLong(offset + 6), // curAllFileDownSize
        cursor.getInt(offset + 7) // currentDownloadStatus
    );
    return entity;
  }

  @Override
  public void readEntity(Cursor cursor, DownloadStatusRecord entity, int offset) {
    // Refills an existing entity in the same column order as the constructor-based overload.
    entity.setBook_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    entity.setTotalDownPageCnt(cursor.getInt(offset + 1));
    entity.setTotalChapterPage(cursor.getInt(offset + 2));
    entity.setCurDownloadCnt(cursor.getInt(offset + 3));
    entity.setCurChapterIdx(cursor.getInt(offset + 4));
    entity.setCurChapterCounter(cursor.getInt(offset + 5));
    entity.setCurAllFileDownSize(cursor.getLong(offset + 6));
    entity.setCurrentDownloadStatus(cursor.getInt(offset + 7));
  }

  @Override
  public final String updateKeyAfterInsert(DownloadStatusRecord entity, long rowId) {
    return entity.getBook_id();
  }

  @Override
  public String getKey(DownloadStatusRecord entity) {
    if (entity != null) {
      return entity.getBook_id();
    } else {
      return null;
    }
  }

  @Override
  public boolean hasKey(DownloadStatusRecord entity) {
    // getBook_id maps null to '', so this is true for every non-null entity.
    return entity.getBook_id() != null;
  }

  @Override
  public final boolean isEntityUpdateable() {
    return true;
  }


  public static class Properties {

    /**
     * true marks book_id as the primary-key property; every other property passes false.
     */
    public final static Property Book_id = new Property(0, String.class, "book_id", true,
        "book_id");
    public final static Property TotalDownPageCnt = new Property(1, int.class, "totalDownPageCnt",
        false, "totalDownPageCnt");
    public final static Property TotalChapterPage = new Property(2, int.class, "totalChapterPage",
        false, "totalChapterPage");
    public final static Property CurDownloadCnt = new Property(3, int.class, "curDownloadCnt",
        false, "curDownloadCnt");
    public final static Property CurChapterIdx = new Property(4, int.class, "curChapterIdx", false,
        "curChapterIdx");
    public final static Property CurChapterCounter = new Property(5, int.class,
        "curChapterCounter", false, "curChapterCounter");
    public final static Property CurAllFileDownSize = new Property(6, long.class,
        "curAllFileDownSize", false, "curAllFileDownSize");
    public final static Property CurrentDownloadStatus = new Property(7, int.class,
        "currentDownloadStatus", false, "currentDownloadStatus");
  }

}
