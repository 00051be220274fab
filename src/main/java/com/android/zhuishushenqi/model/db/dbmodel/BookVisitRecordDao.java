/*
 * Maps BookVisitRecord objects to a two-column SQLite table through greenDAO. createTable and
 * dropTable manage the schema, the bindValues overloads write an entity into a prepared statement,
 * and the readEntity overloads rebuild an entity from a cursor row. Column order is fixed: bookId
 * at index 0 and hasGroup at index 1. Properties, the CREATE statement, the bind positions minus
 * one and the cursor offsets all follow that order. The table declares no primary key, so each key
 * method returns null or false.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BookVisitRecordDao extends AbstractDao<BookVisitRecord, Void> {

    public static final String TABLENAME = "BookVisitRecord";

    public static class Properties {
        /**
         * Ordinals 0 and 1 must match the column positions used by createTable, bindValues and
         * readEntity.
         */
        public static final Property BookId   = new Property(0, String.class, "bookId", false, "bookId");
        public static final Property HasGroup = new Property(1, boolean.class, "hasGroup", false, "hasGroup");
    }


    public BookVisitRecordDao(DaoConfig config) {
        super(config);
    }

    public BookVisitRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // bookId may be NULL, but hasGroup is NOT NULL, which is why bindValues always binds it.
        db.execSQL("CREATE TABLE " + constraint + "\"BookVisitRecord\" (" +
                "\"bookId\" TEXT," + // 0: bookId
                "\"hasGroup\" INTEGER NOT NULL );"); // 1: hasGroup
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BookVisitRecord\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BookVisitRecord entity) {
        // Clearing first means a null bookId leaves position 1 as SQL NULL, not the value left
        // from the previous row.
        stmt.clearBindings();

        String                         bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
        // Stores the flag as 1 or 0 in the INTEGER column. The DatabaseStatement and
        // SQLiteStatement overloads must stay identical.
        stmt.bindLong(2, entity.getHasGroup() ? 1L : 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BookVisitRecord entity) {
        stmt.clearBindings();

        String                         bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
        stmt.bindLong(2, entity.getHasGroup() ? 1L : 0L);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public BookVisitRecord readEntity(Cursor cursor, int offset) {
        BookVisitRecord entity = new BookVisitRecord(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
                cursor.getShort(offset + 1) != 0 // hasGroup
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookVisitRecord entity, int offset) {
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHasGroup(cursor.getShort(offset + 1) != 0);
    }

    @Override
    public Void getKey(BookVisitRecord entity) {
        return null;
    }

    @Override
    public boolean hasKey(BookVisitRecord entity) {
        return false;
    }

    @Override
    public final Void updateKeyAfterInsert(BookVisitRecord entity, long rowId) {
        return null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
