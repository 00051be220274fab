/*
 * Maps SyncAccount to the "SyncAccount" SQLite table through greenDAO, keyed by the text column
 * uid. bindValues writes parameters 1 and 2, and readEntity reads cursor columns offset+0 and
 * offset+1 in the same order. The schema, both bind overloads, both read methods and Properties
 * must change together.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SyncAccountDao extends AbstractDao<SyncAccount, String> {

    public static final String TABLENAME = "SyncAccount";

    public SyncAccountDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public SyncAccountDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE "
            + (ifNotExists ? "IF NOT EXISTS " : "")
            + "\"SyncAccount\" (\"uid\" TEXT PRIMARY KEY NOT NULL ,\"update_time\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE "
            + (ifExists ? "IF EXISTS " : "")
            + "\"SyncAccount\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SyncAccount entity) {
        // Clearing first makes a skipped update time NULL instead of a value kept from the
        // previous binding.
        stmt.clearBindings();
        String uid = entity.getUid();
        // getUid maps null to "", so this always binds, and an account without an id is stored
        // under the key "".
        if (uid != null) {
            stmt.bindString(1, uid);
        }

        Date updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            // A time of 1000 ms is stored as the integer 1000.
            stmt.bindLong(2, updateTime.getTime());
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SyncAccount entity) {
        stmt.clearBindings();
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }

        Date updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(2, updateTime.getTime());
        }
    }

    @Override
    public String readKey(Cursor cursor, int index) {
        return cursor.isNull(index + 0) ? null : cursor.getString(index + 0);
    }

    @Override
    public SyncAccount readEntity(Cursor cursor, int offset) {
        SyncAccount entity = new SyncAccount(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1))
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SyncAccount entity, int offset) {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUpdateTime(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
    }

    @Override
    public final String updateKeyAfterInsert(SyncAccount entity, long rowId) {
        // The key is the uid text, so the SQLite row id is not used.
        return entity.getUid();
    }

    @Override
    public String getKey(SyncAccount entity) {
        if (entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SyncAccount entity) {
        // getUid never returns null, so any account reports that it has a key.
        return entity.getUid() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {

        public final static Property Uid = new Property(0, String.class, "uid", true, "uid");
        /**
         * The property name and the column name differ here, so queries built from Properties use
         * update_time in SQL.
         */
        public final static Property UpdateTime = new Property(1, Date.class,
            "updateTime", false, "update_time");
    }
}
