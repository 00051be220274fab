/*
 * Maps TocReadRecord to the "TocReadRecords" SQLite table through greenDAO. It stores a book id, a
 * toc id and name, a chapter title, and four integer positions. The primary key is book_id, which
 * is the second column, not the first, so key reads use offset+1. bindValues fills parameters 1 to
 * 8 and readEntity reads offsets 0 to 7 in one shared column order. Properties records that order,
 * so any column change has to be made in all of these places together.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TocReadRecordDao extends AbstractDao<TocReadRecord, String> {

    /**
     * The table name is plural and differs from the entity class name; SQL built from this
     * constant uses TocReadRecords.
     */
    public static final String TABLENAME = "TocReadRecords";

    public TocReadRecordDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public TocReadRecordDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Each book has at most one row, since book_id is the primary key; saving a second record
        // for the same book targets the same key. The four integer columns are NOT NULL, while the
        // text columns other than the key may be NULL.
        db.execSQL("CREATE TABLE "
            + (ifNotExists ? "IF NOT EXISTS " : "")
            + "\"TocReadRecords\" (\"toc_id\" TEXT,\"book_id\" TEXT PRIMARY KEY NOT NULL ,\"toc_name\" TEXT,\"chapter_title\" TEXT,\"chapter_num\" INTEGER NOT NULL ,\"character_num\" INTEGER NOT NULL ,\"elementIndex\" INTEGER NOT NULL ,\"paragraphIndex\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE "
            + (ifExists ? "IF EXISTS " : "")
            + "\"TocReadRecords\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TocReadRecord entity) {
        // Clearing resets any text parameter that is skipped below to NULL, so values from the
        // previous record do not carry over.
        stmt.clearBindings();
        String toc_id = entity.getToc_id();
        if (toc_id != null) {
            stmt.bindString(1, toc_id);
        }

        String book_id = entity.getBook_id();
        if (book_id != null) {
            // If book_id is null it stays unbound, which the NOT NULL primary key column will not
            // accept.
            stmt.bindString(2, book_id);
        }

        String toc_name = entity.getToc_name();
        if (toc_name != null) {
            stmt.bindString(3, toc_name);
        }

        String chapter_title = entity.getChapter_title();
        if (chapter_title != null) {
            stmt.bindString(4, chapter_title);
        }
        // The integer fields are always bound, matching their NOT NULL columns; a record that was
        // never set writes its int values as they stand.
        stmt.bindLong(5, entity.getChapter_num());
        stmt.bindLong(6, entity.getCharacter_num());
        stmt.bindLong(7, entity.getElementIndex());
        stmt.bindLong(8, entity.getParagraphIndex());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TocReadRecord entity) {
        stmt.clearBindings();
        String toc_id = entity.getToc_id();
        if (toc_id != null) {
            stmt.bindString(1, toc_id);
        }

        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(2, book_id);
        }

        String toc_name = entity.getToc_name();
        if (toc_name != null) {
            stmt.bindString(3, toc_name);
        }

        String chapter_title = entity.getChapter_title();
        if (chapter_title != null) {
            stmt.bindString(4, chapter_title);
        }
        stmt.bindLong(5, entity.getChapter_num());
        stmt.bindLong(6, entity.getCharacter_num());
        stmt.bindLong(7, entity.getElementIndex());
        stmt.bindLong(8, entity.getParagraphIndex());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at offset+1 because book_id is the second column; reading offset+0 would
        // return the toc id instead.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    public TocReadRecord readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order exactly: toc id, book id, toc name,
        // chapter title, then chapter number, character number, element index and paragraph index.
        TocReadRecord entity = new TocReadRecord(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.getInt(offset + 4),
            cursor.getInt(offset + 5),
            cursor.getInt(offset + 6),
            cursor.getInt(offset + 7)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TocReadRecord entity, int offset) {
        entity.setToc_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBook_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToc_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChapter_title(
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChapter_num(cursor.getInt(offset + 4));
        entity.setCharacter_num(cursor.getInt(offset + 5));
        entity.setElementIndex(cursor.getInt(offset + 6));
        entity.setParagraphIndex(cursor.getInt(offset + 7));
    }

    @Override
    public final String updateKeyAfterInsert(TocReadRecord entity, long rowId) {
        // The key is the book id text, so the SQLite row id passed in is not used.
        return entity.getBook_id();
    }

    @Override
    public String getKey(TocReadRecord entity) {
        if (entity != null) {
            return entity.getBook_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TocReadRecord entity) {
        // A record without a book id reports no key.
        return entity.getBook_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {

        public final static Property Toc_id = new Property(0, String.class, "toc_id", false,
            "toc_id");
        /**
         * The only property flagged as the primary key, at ordinal 1 to match its column position.
         */
        public final static Property Book_id = new Property(1, String.class, "book_id", true,
            "book_id");
        public final static Property Toc_name = new Property(2, String.class, "toc_name", false,
            "toc_name");
        public final static Property Chapter_title = new Property(3, String.class, "chapter_title",
            false, "chapter_title");
        public final static Property Chapter_num = new Property(4, int.class, "chapter_num", false,
            "chapter_num");
        public final static Property Character_num = new Property(5, int.class, "character_num",
            false, "character_num");
        public final static Property ElementIndex = new Property(6, int.class, "elementIndex",
            false, "elementIndex");
        public final static Property ParagraphIndex = new Property(7, int.class, "paragraphIndex",
            false, "paragraphIndex");
    }
}
