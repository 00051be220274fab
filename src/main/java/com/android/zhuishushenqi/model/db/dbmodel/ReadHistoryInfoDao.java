/*
 * Maps ReadHistoryInfo reading-history entities onto the ReadHistoryInfo SQLite table for
 * greenDAO, keyed by the Book_Id text column. The eleven columns appear in four places: the
 * Properties ordinals, the column order in createTable, the 1-based bind indexes in both
 * bindValues overloads and the cursor offsets in both readEntity overloads. Adding or reordering a
 * column means changing all of them together. String columns are nullable and skipped when null,
 * while the three int columns are NOT NULL and always bound. The key is the book id rather than
 * the SQLite rowid, so every key method reads it straight from the entity.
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
 * 阅读记录
 * DAO for table "ReadHistoryInfo".
 */
public class ReadHistoryInfoDao extends AbstractDao<ReadHistoryInfo, String> {

    /**
     * Table name that must match the quoted name hard-coded in the createTable and dropTable
     * statements.
     */
    public static final String TABLENAME = "ReadHistoryInfo";

    /**
     * Properties of entity ReadHistoryInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, which equals the cursor offset used
         * in readEntity and is one less than the bind index used in bindValues. Only Book_Id
         * passes true as the primary-key flag.
         */
        public final static Property Book_Id = new Property(0, String.class, "Book_Id", true, "Book_Id");
        public final static Property Book_Cover_Url = new Property(1, String.class, "Book_Cover_Url", false, "Book_Cover_Url");
        public final static Property Book_Name = new Property(2, String.class, "Book_Name", false, "Book_Name");
        public final static Property Author_Name = new Property(3, String.class, "Author_Name", false, "Author_Name");
        /**
         * Declared int.class to match the NOT NULL INTEGER column and the getInt read, so a stored
         * chapter is never null.
         */
        public final static Property Last_Chapter = new Property(4, int.class, "Last_Chapter", false, "Last_Chapter");
        public final static Property Last_ChapterTitle = new Property(5, String.class, "Last_ChapterTitle", false, "Last_ChapterTitle");
        public final static Property Last_WordNum = new Property(6, int.class, "Last_WordNum", false, "Last_WordNum");
        public final static Property Last_Date = new Property(7, String.class, "Last_Date", false, "Last_Date");
        public final static Property Last_Time = new Property(8, int.class, "Last_Time", false, "Last_Time");
        public final static Property Source_Id = new Property(9, String.class, "Source_Id", false, "Source_Id");
        public final static Property Content_Type = new Property(10, String.class, "Content_Type", false, "Content_Type");
    }


    public ReadHistoryInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ReadHistoryInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it does
        // nothing on a database that already has the table. With false it fails in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Book_Id is TEXT PRIMARY KEY NOT NULL, so SQLite rejects a null id and rejects a plain
        // insert that repeats an existing id.
        db.execSQL("CREATE TABLE " + constraint + "\"ReadHistoryInfo\" (" + //
                "\"Book_Id\" TEXT PRIMARY KEY NOT NULL ," + // 0: Book_Id
                "\"Book_Cover_Url\" TEXT," + // 1: Book_Cover_Url
                "\"Book_Name\" TEXT," + // 2: Book_Name
                "\"Author_Name\" TEXT," + // 3: Author_Name
                "\"Last_Chapter\" INTEGER NOT NULL ," + // 4: Last_Chapter
                "\"Last_ChapterTitle\" TEXT," + // 5: Last_ChapterTitle
                "\"Last_WordNum\" INTEGER NOT NULL ," + // 6: Last_WordNum
                "\"Last_Date\" TEXT," + // 7: Last_Date
                "\"Last_Time\" INTEGER NOT NULL ," + // 8: Last_Time
                "\"Source_Id\" TEXT," + // 9: Source_Id
                "\"Content_Type\" TEXT);"); // 10: Content_Type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ReadHistoryInfo\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ReadHistoryInfo entity) {
        // The statement is reused across entities, and a null string field is simply left unbound.
        // Clearing first makes that column NULL; without it, the column would keep the previous
        // entity's value.
        stmt.clearBindings();
 
        // SQLite parameters start at 1, so each bind index is the Property ordinal plus one, for
        // example Book_Id at 1 and Content_Type at 11.
        String Book_Id = entity.getBook_Id();
        if (Book_Id != null) {
            stmt.bindString(1, Book_Id);
        }
 
        String Book_Cover_Url = entity.getBook_Cover_Url();
        if (Book_Cover_Url != null) {
            stmt.bindString(2, Book_Cover_Url);
        }
 
        String Book_Name = entity.getBook_Name();
        if (Book_Name != null) {
            stmt.bindString(3, Book_Name);
        }
 
        String Author_Name = entity.getAuthor_Name();
        if (Author_Name != null) {
            stmt.bindString(4, Author_Name);
        }
        // Primitive int fields are widened through bindLong and bound unconditionally, matching
        // their NOT NULL columns.
        stmt.bindLong(5, entity.getLast_Chapter());
 
        String Last_ChapterTitle = entity.getLast_ChapterTitle();
        if (Last_ChapterTitle != null) {
            stmt.bindString(6, Last_ChapterTitle);
        }
        stmt.bindLong(7, entity.getLast_WordNum());
 
        String Last_Date = entity.getLast_Date();
        if (Last_Date != null) {
            stmt.bindString(8, Last_Date);
        }
        stmt.bindLong(9, entity.getLast_Time());
 
        String Source_Id = entity.getSource_Id();
        if (Source_Id != null) {
            stmt.bindString(10, Source_Id);
        }
 
        String Content_Type = entity.getContent_Type();
        if (Content_Type != null) {
            stmt.bindString(11, Content_Type);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ReadHistoryInfo entity) {
        // Same column mapping as the DatabaseStatement overload above, for a raw Android
        // SQLiteStatement. The two overloads must stay identical.
        stmt.clearBindings();
 
        String Book_Id = entity.getBook_Id();
        if (Book_Id != null) {
            stmt.bindString(1, Book_Id);
        }
 
        String Book_Cover_Url = entity.getBook_Cover_Url();
        if (Book_Cover_Url != null) {
            stmt.bindString(2, Book_Cover_Url);
        }
 
        String Book_Name = entity.getBook_Name();
        if (Book_Name != null) {
            stmt.bindString(3, Book_Name);
        }
 
        String Author_Name = entity.getAuthor_Name();
        if (Author_Name != null) {
            stmt.bindString(4, Author_Name);
        }
        stmt.bindLong(5, entity.getLast_Chapter());
 
        String Last_ChapterTitle = entity.getLast_ChapterTitle();
        if (Last_ChapterTitle != null) {
            stmt.bindString(6, Last_ChapterTitle);
        }
        stmt.bindLong(7, entity.getLast_WordNum());
 
        String Last_Date = entity.getLast_Date();
        if (Last_Date != null) {
            stmt.bindString(8, Last_Date);
        }
        stmt.bindLong(9, entity.getLast_Time());
 
        String Source_Id = entity.getSource_Id();
        if (Source_Id != null) {
            stmt.bindString(10, Source_Id);
        }
 
        String Content_Type = entity.getContent_Type();
        if (Content_Type != null) {
            stmt.bindString(11, Content_Type);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at offset+0, the same cell readEntity uses for Book_Id. A NULL cell yields
        // a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ReadHistoryInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. For example, with offset
        // 3, Last_Chapter is read from column 7 and Content_Type from column 13.
        ReadHistoryInfo entity = new ReadHistoryInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Book_Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Book_Cover_Url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Book_Name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Author_Name
            cursor.getInt(offset + 4), // Last_Chapter
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Last_ChapterTitle
            cursor.getInt(offset + 6), // Last_WordNum
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Last_Date
            cursor.getInt(offset + 8), // Last_Time
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Source_Id
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // Content_Type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ReadHistoryInfo entity, int offset) {
        // Fills an existing instance instead of allocating a new one. It uses the same offsets as
        // the constructor form, so the two readEntity overloads must change together.
        entity.setBook_Id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBook_Cover_Url(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBook_Name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor_Name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLast_Chapter(cursor.getInt(offset + 4));
        entity.setLast_ChapterTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLast_WordNum(cursor.getInt(offset + 6));
        entity.setLast_Date(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLast_Time(cursor.getInt(offset + 8));
        entity.setSource_Id(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setContent_Type(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    public final String updateKeyAfterInsert(ReadHistoryInfo entity, long rowId) {
        // rowId is ignored because the key is the Book_Id supplied on the entity, not the SQLite
        // rowid, so the entity's own id is returned.
        return entity.getBook_Id();
    }
    
    @Override
    public String getKey(ReadHistoryInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getBook_Id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReadHistoryInfo entity) {
        // A null Book_Id counts as having no key. Such an entity cannot be inserted, because the
        // column is NOT NULL.
        return entity.getBook_Id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Reports that this entity type can be modified in place, which the setter-based
        // readEntity overload depends on.
        return true;
    }
    
}
