/*
 * Stores MixTocRecord objects in the MixTocRecords table with greenDAO, a table with no primary
 * key. createTable builds the table and a unique index on (bookId, tocId). bindValues writes the
 * five fields by 1-based index, and readEntity reads them back from cursor columns counted from an
 * offset. Because the key type is Void, the key methods return only null or false, so rows are
 * told apart only by their column values, chiefly the unique pair.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MixTocRecordDao extends AbstractDao<MixTocRecord, Void> {

    public static final String TABLENAME = "MixTocRecords";

    /**
     * Properties of entity MixTocRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals fix the column positions shared by the CREATE TABLE text, the bind indexes
         * (ordinal + 1) and the cursor reads (offset + ordinal); none is marked as primary key.
         */
        public final static Property TocId = new Property(0, String.class, "tocId", false, "tocId");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "bookId");
        public final static Property ChapterTitle = new Property(2, String.class, "chapterTitle", false, "chapterTitle");
        public final static Property ChapterIndex = new Property(3, int.class, "chapterIndex", false, "chapterIndex");
        public final static Property CharIndex = new Property(4, int.class, "charIndex", false, "charIndex");
    }


    public MixTocRecordDao(DaoConfig config) {
        super(config);
    }
    
    public MixTocRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The follow-up unique index rejects a second row with the same bookId and tocId, so
        // inserting ("t1", "b1", ...) twice fails on the second insert. SQLite counts NULLs as
        // distinct here, so rows with a null tocId never conflict. The same IF NOT EXISTS prefix
        // is used for the index, so repeated createTable(db, true) calls leave both table and
        // index untouched.
        db.execSQL("CREATE TABLE " + constraint + "\"MixTocRecords\" (" + //
                "\"tocId\" TEXT," + // 0: tocId
                "\"bookId\" TEXT," + // 1: bookId
                "\"chapterTitle\" TEXT," + // 2: chapterTitle
                "\"chapterIndex\" INTEGER NOT NULL ," + // 3: chapterIndex
                "\"charIndex\" INTEGER NOT NULL );"); // 4: charIndex
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_MixTocRecords_bookId_tocId ON \"MixTocRecords\"" +
                " (\"bookId\" ASC,\"tocId\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MixTocRecords\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MixTocRecord entity) {
        // Bindings are cleared because the statement may be reused; a null text field is skipped
        // and stays NULL rather than keeping the last entity's value.
        stmt.clearBindings();
 
        String tocId = entity.getTocId();
        if (tocId != null) {
            stmt.bindString(1, tocId);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
 
        String chapterTitle = entity.getChapterTitle();
        if (chapterTitle != null) {
            stmt.bindString(3, chapterTitle);
        }
        // Both ints are always bound, since they cannot be null and their columns are NOT NULL; an
        // untouched new MixTocRecord stores -1 and 0.
        stmt.bindLong(4, entity.getChapterIndex());
        stmt.bindLong(5, entity.getCharIndex());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MixTocRecord entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; keep the two in step.
        stmt.clearBindings();
 
        String tocId = entity.getTocId();
        if (tocId != null) {
            stmt.bindString(1, tocId);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
 
        String chapterTitle = entity.getChapterTitle();
        if (chapterTitle != null) {
            stmt.bindString(3, chapterTitle);
        }
        stmt.bindLong(4, entity.getChapterIndex());
        stmt.bindLong(5, entity.getCharIndex());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no primary key there is nothing to read, so no key is taken from the cursor.
        return null;
    }    

    @Override
    public MixTocRecord readEntity(Cursor cursor, int offset) {
        // Text columns come back as null when SQL NULL and the two ints are read directly, in the
        // constructor's order tocId, bookId, chapterTitle, chapterIndex, charIndex.
        MixTocRecord entity = new MixTocRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // tocId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chapterTitle
            cursor.getInt(offset + 3), // chapterIndex
            cursor.getInt(offset + 4) // charIndex
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MixTocRecord entity, int offset) {
        entity.setTocId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapterTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChapterIndex(cursor.getInt(offset + 3));
        entity.setCharIndex(cursor.getInt(offset + 4));
     }
    
    /**
     * The insert's rowid is discarded because the entity has no field to hold a key.
     */
    @Override
    public final Void updateKeyAfterInsert(MixTocRecord entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(MixTocRecord entity) {
        return null;
    }

    @Override
    public boolean hasKey(MixTocRecord entity) {
        // Reports every entity as keyless, so greenDAO has no key by which to track it.
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
