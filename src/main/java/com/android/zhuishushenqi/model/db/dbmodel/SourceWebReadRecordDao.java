/*
 * Maps SourceWebReadRecord entities onto a five-column table with no primary key, so greenDAO's
 * key type is Void and the key methods return only null or false. The _id column is UNIQUE, and
 * readMode and chapterIndex are NOT NULL integers that are always bound. The three text columns,
 * _id, bookId and cmd, are bound only when non-null. Column positions in Properties, createTable,
 * both bindValues overloads and both readEntity overloads must change together.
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
 * DAO for table "SourceWebReadRecord".
 */
public class SourceWebReadRecordDao extends AbstractDao<SourceWebReadRecord, Void> {

    public static final String TABLENAME = "SourceWebReadRecord";

    /**
     * Properties of entity SourceWebReadRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Despite its name, this property passes false as the primary-key flag, so greenDAO does
         * not treat it as the entity key.
         */
        public final static Property _id = new Property(0, String.class, "_id", false, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "bookId");
        public final static Property ReadMode = new Property(2, int.class, "readMode", false, "readMode");
        public final static Property ChapterIndex = new Property(3, int.class, "chapterIndex", false, "chapterIndex");
        public final static Property Cmd = new Property(4, String.class, "cmd", false, "cmd");
    }

    public SourceWebReadRecordDao(DaoConfig config) {
        super(config);
    }

    public SourceWebReadRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // UNIQUE on _id makes a plain insert fail when another row already holds the same non-null
        // _id. SQLite allows several NULLs in a UNIQUE column.
        db.execSQL("CREATE TABLE " + constraint + "\"SourceWebReadRecord\" (" + //
                "\"_id\" TEXT UNIQUE ," + // 0: _id
                "\"bookId\" TEXT," + // 1: bookId
                "\"readMode\" INTEGER NOT NULL ," + // 2: readMode
                "\"chapterIndex\" INTEGER NOT NULL ," + // 3: chapterIndex
                "\"cmd\" TEXT);"); // 4: cmd
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SourceWebReadRecord\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SourceWebReadRecord entity) {
        // The statement is reused, so clearing first ensures that an unbound text column becomes
        // NULL rather than the previous entity's value.
        stmt.clearBindings();

        // get_id returns "" for a null field, so this branch always binds. A record without an _id
        // is stored as the empty string, and the UNIQUE column then accepts only one such row.
        // getBookId and getCmd likewise never return null.
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        // Both ints are bound unconditionally to their NOT NULL columns. A record left at the
        // no-argument constructor's readMode default is stored as -1.
        stmt.bindLong(3, entity.getReadMode());
        stmt.bindLong(4, entity.getChapterIndex());

        String cmd = entity.getCmd();
        if (cmd != null) {
            stmt.bindString(5, cmd);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SourceWebReadRecord entity) {
        // Same mapping as the DatabaseStatement overload, for a raw SQLiteStatement; the two must
        // stay identical.
        stmt.clearBindings();

        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        stmt.bindLong(3, entity.getReadMode());
        stmt.bindLong(4, entity.getChapterIndex());

        String cmd = entity.getCmd();
        if (cmd != null) {
            stmt.bindString(5, cmd);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public SourceWebReadRecord readEntity(Cursor cursor, int offset) {
        // The int columns are read with getInt and need no null check because they are NOT NULL.
        // For example, with offset 1, readMode comes from column 3 and cmd from column 5.
        SourceWebReadRecord entity = new SourceWebReadRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookId
                cursor.getInt(offset + 2), // readMode
                cursor.getInt(offset + 3), // chapterIndex
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // cmd
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SourceWebReadRecord entity, int offset) {
        // Overwrites each field of an existing instance, using the same offsets as the constructor
        // form.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReadMode(cursor.getInt(offset + 2));
        entity.setChapterIndex(cursor.getInt(offset + 3));
        entity.setCmd(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public final Void updateKeyAfterInsert(SourceWebReadRecord entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(SourceWebReadRecord entity) {
        return null;
    }

    @Override
    public boolean hasKey(SourceWebReadRecord entity) {
        // Always false, because the table has no key column.
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Reports that instances can be modified in place, which the setter-based readEntity
        // relies on.
        return true;
    }

}
