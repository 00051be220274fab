/*
 * Maps DownStateInfo objects to the two-column "DownStateInfo" table through greenDAO's
 * AbstractDao. The bindValues overloads write bookId and jsonModel into parameters 1 and 2. The
 * readEntity overloads read offsets 0 and 1 back, keeping NULL as null. The table declares no
 * primary key, so the key methods return null or false and rows are not identified by key.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DownStateInfoDao extends AbstractDao<DownStateInfo, Void> {
    public static final String TABLENAME = "DownStateInfo";

    public static class Properties {
        /**
         * Ordinals 0 and 1 give each column's bind index minus one and its cursor offset.
         */
        public static final Property BookId = new Property(0, String.class, "bookId", false, "bookId");
        public static final Property JsonModel = new Property(1, String.class, "jsonModel", false, "jsonModel");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    public DownStateInfoDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public DownStateInfoDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Both columns are nullable TEXT with no constraint, so duplicate bookId rows are not
        // rejected by the schema.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"DownStateInfo\" (\"bookId\" TEXT,\"jsonModel\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DownStateInfo\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DownStateInfo entity) {
        // Clearing ensures that a null field leaves its parameter unbound and stored as NULL,
        // rather than reusing a value from an earlier bind.
        stmt.clearBindings();
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
        // jsonModel is checked on its own, so a row can hold a bookId with a NULL jsonModel, or
        // the reverse.
        String jsonModel = entity.getJsonModel();
        if (jsonModel != null) {
            stmt.bindString(2, jsonModel);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DownStateInfo entity) {
        stmt.clearBindings();
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
        String jsonModel = entity.getJsonModel();
        if (jsonModel != null) {
            stmt.bindString(2, jsonModel);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    public DownStateInfo readEntity(Cursor cursor, int offset) {
        // Both columns are checked for NULL before getString, because either may be NULL in the
        // table.
        return new DownStateInfo(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    public void readEntity(Cursor cursor, DownStateInfo entity, int offset) {
        // str starts as null and is replaced only when offset + 1 holds a value.
        String str = null;
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        if (!cursor.isNull(offset + 1)) {
            str = cursor.getString(offset + 1);
        }
        entity.setJsonModel(str);
    }

    @Override
    public final Void updateKeyAfterInsert(DownStateInfo entity, long rowId) {
        return null;
    }

    public Void getKey(DownStateInfo entity) {
        return null;
    }

    /**
     * Reports that no entity has a key.
     */
    public boolean hasKey(DownStateInfo entity) {
        return false;
    }
}
