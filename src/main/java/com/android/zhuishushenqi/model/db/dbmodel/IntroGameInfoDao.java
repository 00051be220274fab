/*
 * Maps IntroGameInfo objects to rows of the IntroGameInfo SQLite table through greenDAO, keyed by
 * the text column Book_Id. createTable and dropTable manage the schema. bindValues writes an
 * entity's seven fields into a statement in column order, and readEntity and readKey rebuild
 * objects from a cursor at a given column offset. The column order fixed in Properties, the CREATE
 * TABLE text, the bind indexes and the cursor offsets must all agree, so a new column has to go in
 * the same position in each.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class IntroGameInfoDao extends AbstractDao<IntroGameInfo, String> {

    public static final String TABLENAME = "IntroGameInfo";

    /**
     * Properties of entity IntroGameInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, and Book_Id (ordinal 0) is the only property
         * marked as primary key. Bind index is ordinal + 1 and cursor column is offset + ordinal,
         * so GameType (4) binds at 5 and reads at offset + 4.
         */
        public final static Property Book_Id = new Property(0, String.class, "Book_Id", true, "Book_Id");
        public final static Property Game_Id = new Property(1, String.class, "Game_Id", false, "Game_Id");
        public final static Property Url = new Property(2, String.class, "Url", false, "Url");
        public final static Property Desc = new Property(3, String.class, "Desc", false, "Desc");
        public final static Property GameType = new Property(4, int.class, "GameType", false, "GameType");
        public final static Property JumpType = new Property(5, String.class, "JumpType", false, "JumpType");
        public final static Property BookLike = new Property(6, String.class, "BookLike", false, "BookLike");
    }


    public IntroGameInfoDao(DaoConfig config) {
        super(config);
    }
    
    public IntroGameInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false, a second call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IntroGameInfo\" (" + //
                "\"Book_Id\" TEXT PRIMARY KEY NOT NULL ," + // 0: Book_Id
                "\"Game_Id\" TEXT," + // 1: Game_Id
                "\"Url\" TEXT," + // 2: Url
                "\"Desc\" TEXT," + // 3: Desc
                "\"GameType\" INTEGER NOT NULL ," + // 4: GameType
                "\"JumpType\" TEXT," + // 5: JumpType
                "\"BookLike\" TEXT);"); // 6: BookLike
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IntroGameInfo\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, IntroGameInfo entity) {
        // The statement may be reused for several entities, so bindings are cleared first; a
        // skipped null field then stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String Book_Id = entity.getBook_Id();
        // A null Book_Id leaves parameter 1 unbound, that is NULL, which the NOT NULL primary key
        // column rejects.
        if (Book_Id != null) {
            stmt.bindString(1, Book_Id);
        }
 
        String Game_Id = entity.getGame_Id();
        if (Game_Id != null) {
            stmt.bindString(2, Game_Id);
        }
 
        String Url = entity.getUrl();
        if (Url != null) {
            stmt.bindString(3, Url);
        }
 
        String Desc = entity.getDesc();
        if (Desc != null) {
            stmt.bindString(4, Desc);
        }
        // GameType is an int with no null state, so it is always bound, widened to long for the
        // INTEGER NOT NULL column.
        stmt.bindLong(5, entity.getGameType());
 
        String JumpType = entity.getJumpType();
        if (JumpType != null) {
            stmt.bindString(6, JumpType);
        }
 
        String BookLike = entity.getBookLike();
        if (BookLike != null) {
            stmt.bindString(7, BookLike);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, IntroGameInfo entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; the
        // two must stay identical.
        stmt.clearBindings();
 
        String Book_Id = entity.getBook_Id();
        if (Book_Id != null) {
            stmt.bindString(1, Book_Id);
        }
 
        String Game_Id = entity.getGame_Id();
        if (Game_Id != null) {
            stmt.bindString(2, Game_Id);
        }
 
        String Url = entity.getUrl();
        if (Url != null) {
            stmt.bindString(3, Url);
        }
 
        String Desc = entity.getDesc();
        if (Desc != null) {
            stmt.bindString(4, Desc);
        }
        stmt.bindLong(5, entity.getGameType());
 
        String JumpType = entity.getJumpType();
        if (JumpType != null) {
            stmt.bindString(6, JumpType);
        }
 
        String BookLike = entity.getBookLike();
        if (BookLike != null) {
            stmt.bindString(7, BookLike);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, read relative to offset so the same code works
        // when the entity's columns start partway into a joined cursor; with offset 3, Book_Id
        // comes from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public IntroGameInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches column order; text
        // columns turn SQL NULL into Java null, while GameType uses getInt directly since its
        // column is NOT NULL.
        IntroGameInfo entity = new IntroGameInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Book_Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Game_Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Desc
            cursor.getInt(offset + 4), // GameType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // JumpType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // BookLike
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, IntroGameInfo entity, int offset) {
        entity.setBook_Id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGame_Id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGameType(cursor.getInt(offset + 4));
        entity.setJumpType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBookLike(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    public final String updateKeyAfterInsert(IntroGameInfo entity, long rowId) {
        // The key is the entity's own Book_Id, not the SQLite rowid, so rowId is ignored and the
        // id is returned unchanged.
        return entity.getBook_Id();
    }
    
    @Override
    public String getKey(IntroGameInfo entity) {
        if(entity != null) {
            return entity.getBook_Id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IntroGameInfo entity) {
        // Unlike getKey, this dereferences entity without a check, so it needs a non-null
        // argument; an entity whose Book_Id is null counts as having no key.
        return entity.getBook_Id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
