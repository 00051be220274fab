/*
 * Maps BookCityInfo entities to and from rows of the BookCityInfo SQLite table for greenDAO, keyed
 * by the text column BookCity_Id. Four places share the column positions and must stay in step:
 * the Properties ordinals, the CREATE TABLE column order, the 1-based parameter indexes in both
 * bindValues overloads, and the 0-based cursor offsets in both readEntity overloads. Writes go
 * from the entity through bindValues into a statement. Reads go from a cursor through readEntity,
 * while readKey pulls only the key column. Null strings are stored as SQL NULL and come back as
 * null, and the three int columns are NOT NULL and always bound.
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
 * DAO for table "BookCityInfo".
*/
public class BookCityInfoDao extends AbstractDao<BookCityInfo, String> {

    /**
     * Table name used by greenDAO; it must equal the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "BookCityInfo";

    /**
     * Properties of entity BookCityInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks this as the primary key property; ordinal 0 corresponds to cursor
         * offset+0 and bind index 1.
         */
        public final static Property BookCity_Id = new Property(0, String.class, "BookCity_Id", true, "BookCity_Id");
        public final static Property BookCity_Title = new Property(1, String.class, "BookCity_Title", false, "BookCity_Title");
        /**
         * Ordinals are cursor offsets from the row start, so BookCity_Order at ordinal 2 is read
         * from offset+2 and bound at index 3.
         */
        public final static Property BookCity_Order = new Property(2, int.class, "BookCity_Order", false, "BookCity_Order");
        public final static Property BookCity_Gender = new Property(3, String.class, "BookCity_Gender", false, "BookCity_Gender");
        public final static Property BookCity_Url = new Property(4, String.class, "BookCity_Url", false, "BookCity_Url");
        public final static Property BookCity_State = new Property(5, int.class, "BookCity_State", false, "BookCity_State");
        public final static Property Can_Edit = new Property(6, int.class, "Can_Edit", false, "Can_Edit");
    }


    public BookCityInfoDao(DaoConfig config) {
        super(config);
    }
    
    public BookCityInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "BookCityInfo"
        // (...), so calling it when the table exists does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BookCityInfo\" (" + //
                "\"BookCity_Id\" TEXT PRIMARY KEY NOT NULL ," + // 0: BookCity_Id
                "\"BookCity_Title\" TEXT," + // 1: BookCity_Title
                "\"BookCity_Order\" INTEGER NOT NULL ," + // 2: BookCity_Order
                "\"BookCity_Gender\" TEXT," + // 3: BookCity_Gender
                "\"BookCity_Url\" TEXT," + // 4: BookCity_Url
                "\"BookCity_State\" INTEGER NOT NULL ," + // 5: BookCity_State
                "\"Can_Edit\" INTEGER NOT NULL );"); // 6: Can_Edit
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does nothing rather than failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BookCityInfo\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BookCityInfo entity) {
        // Clearing first matters because null strings are skipped below; without it a reused
        // statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which the PRIMARY KEY NOT NULL column rejects on
        // insert.
        String BookCity_Id = entity.getBookCity_Id();
        if (BookCity_Id != null) {
            stmt.bindString(1, BookCity_Id);
        }
 
        String BookCity_Title = entity.getBookCity_Title();
        if (BookCity_Title != null) {
            stmt.bindString(2, BookCity_Title);
        }
        // Int fields are bound unconditionally because their columns are NOT NULL; the int is
        // widened to long.
        stmt.bindLong(3, entity.getBookCity_Order());
 
        String BookCity_Gender = entity.getBookCity_Gender();
        if (BookCity_Gender != null) {
            stmt.bindString(4, BookCity_Gender);
        }
 
        String BookCity_Url = entity.getBookCity_Url();
        if (BookCity_Url != null) {
            stmt.bindString(5, BookCity_Url);
        }
        stmt.bindLong(6, entity.getBookCity_State());
        stmt.bindLong(7, entity.getCan_Edit());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BookCityInfo entity) {
        // Same binding as the DatabaseStatement overload, for the framework statement type; any
        // column change has to be made in both.
        stmt.clearBindings();
 
        String BookCity_Id = entity.getBookCity_Id();
        if (BookCity_Id != null) {
            stmt.bindString(1, BookCity_Id);
        }
 
        String BookCity_Title = entity.getBookCity_Title();
        if (BookCity_Title != null) {
            stmt.bindString(2, BookCity_Title);
        }
        stmt.bindLong(3, entity.getBookCity_Order());
 
        String BookCity_Gender = entity.getBookCity_Gender();
        if (BookCity_Gender != null) {
            stmt.bindString(4, BookCity_Gender);
        }
 
        String BookCity_Url = entity.getBookCity_Url();
        if (BookCity_Url != null) {
            stmt.bindString(5, BookCity_Url);
        }
        stmt.bindLong(6, entity.getBookCity_State());
        stmt.bindLong(7, entity.getCan_Edit());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column and returns null for SQL NULL, so a missing key never turns
        // into an empty string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BookCityInfo readEntity(Cursor cursor, int offset) {
        // Argument order must match the BookCityInfo constructor's parameters; for example, at
        // offset 0 a row ("a", NULL, 3, ...) yields id "a", title null and order 3.
        BookCityInfo entity = new BookCityInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // BookCity_Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // BookCity_Title
            cursor.getInt(offset + 2), // BookCity_Order
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // BookCity_Gender
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // BookCity_Url
            cursor.getInt(offset + 5), // BookCity_State
            cursor.getInt(offset + 6) // Can_Edit
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BookCityInfo entity, int offset) {
        // Refills an existing instance in place, reading the same offsets as the constructing
        // overload.
        entity.setBookCity_Id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookCity_Title(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookCity_Order(cursor.getInt(offset + 2));
        entity.setBookCity_Gender(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBookCity_Url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBookCity_State(cursor.getInt(offset + 5));
        entity.setCan_Edit(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(BookCityInfo entity, long rowId) {
        // The key is the text id, not the SQLite rowid, so rowId is ignored and the entity's own
        // id is returned unchanged.
        return entity.getBookCity_Id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BookCityInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getBookCity_Id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public boolean hasKey(BookCityInfo bookCityInfo) {
        // True only when an id is set; unlike getKey this dereferences its argument, so it expects
        // a non-null entity.
        return bookCityInfo.getBookCity_Id() != null;
    }

}
