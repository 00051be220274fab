/*
 * Maps SourceRecord entities onto the SourceRecord table, which has four nullable text columns:
 * bookId, source, sourceId and sogouMd. The table has no primary key, so the key type is Void and
 * the key methods return only null or false. createTable adds a unique index on bookId together
 * with source, allowing at most one row for each non-null pair. Each column is bound only when
 * non-null and is read back as null from a NULL cell. Properties ordinals, column order, bind
 * indexes and cursor offsets all describe the same four columns and must change together.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SourceRecord".
 * 源
 */
public class SourceRecordDao extends AbstractDao<SourceRecord, Void> {

    public static final String TABLENAME = "SourceRecord";

    /**
     * Properties of entity SourceRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {

        /**
         * Every property passes false as the primary-key flag. Each ordinal equals the cursor
         * offset and is one less than the bind index.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", false, "bookId");
        public final static Property Source = new Property(1, String.class, "source", false, "source");
        public final static Property SourceId = new Property(2, String.class, "sourceId", false, "sourceId");
        public final static Property SogouMd = new Property(3, String.class, "sogouMd", false, "sogouMd");

    }

    public SourceRecordDao(DaoConfig config) {
        super(config);
    }

    public SourceRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used for both the table and the index, so with ifNotExists true both
        // statements do nothing on an existing database, and with false both fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SourceRecord\" (" + //
                "\"bookId\" TEXT," + // 0: bookId
                "\"source\" TEXT," + // 1: source
                "\"sourceId\" TEXT," + // 2: sourceId
                "\"sogouMd\" TEXT);"); // 3: sogouMd
        // A plain insert that repeats a non-null bookId and source pair fails. SQLite treats NULLs
        // in a unique index as distinct, so rows whose bookId or source is null never collide.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SourceRecord_bookId_source ON \"SourceRecord\"" +
                " (\"bookId\" ASC,\"source\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also drops its unique index, so no separate DROP INDEX is
        // needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SourceRecord\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SourceRecord entity) {
        // The statement is reused, so clearing first ensures that a null field left unbound
        // becomes NULL rather than the previous entity's value.
        stmt.clearBindings();

        // Bind indexes run from 1 to 4 in Properties order, so bookId takes 1 and sogouMd takes 4.
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(2, source);
        }

        String sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindString(3, sourceId);
        }

        String sogouMd = entity.getSogouMd();
        if (sogouMd != null) {
            stmt.bindString(4, sogouMd);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SourceRecord entity) {
        // Same mapping as the DatabaseStatement overload, for a raw SQLiteStatement; the two must
        // stay identical.
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(2, source);
        }

        String sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindString(3, sourceId);
        }

        String sogouMd = entity.getSogouMd();
        if (sogouMd != null) {
            stmt.bindString(4, sogouMd);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so every row reports a null key.
        return null;
    }

    @Override
    public SourceRecord readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row. For example, with offset 2,
        // sourceId is read from column 4 and sogouMd from column 5.
        SourceRecord entity = new SourceRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // source
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sourceId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // sogouMd
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SourceRecord entity, int offset) {
        // Overwrites each field of an existing instance, using the same offsets as the constructor
        // form.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSource(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSourceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSogouMd(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public final Void updateKeyAfterInsert(SourceRecord entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(SourceRecord entity) {
        return null;
    }

    @Override
    public boolean hasKey(SourceRecord entity) {
        // Always false, because the table has no key.
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Reports that instances can be modified in place, as the setter-based readEntity does.
        return true;
    }

}
