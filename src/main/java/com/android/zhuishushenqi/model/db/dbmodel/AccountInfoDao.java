package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AccountInfo". One row per account token.
 */
public class AccountInfoDao extends AbstractDao<AccountInfo, String> {

    public static final String TABLENAME = "AccountInfo";

    /**
     * Properties of entity AccountInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Token = new Property(0, String.class, "token", true, "token");
        public final static Property PrevUnimpNotif = new Property(1, int.class, "prevUnimpNotif", false, "prevUnimpNotif");
    }

    public AccountInfoDao(DaoConfig config) {
        super(config);
    }

    public AccountInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AccountInfo\" (" + //
                "\"token\" TEXT PRIMARY KEY NOT NULL," + // 0: token
                "\"prevUnimpNotif\" INTEGER NOT NULL );"); // 1: prevUnimpNotif
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AccountInfo\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountInfo entity) {
        stmt.clearBindings();

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(1, token);
        }
        stmt.bindLong(2, entity.getPrevUnimpNotif());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountInfo entity) {
        stmt.clearBindings();

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(1, token);
        }
        stmt.bindLong(2, entity.getPrevUnimpNotif());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public AccountInfo readEntity(Cursor cursor, int offset) {
        AccountInfo entity = new AccountInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // token
            cursor.getInt(offset + 1) // prevUnimpNotif
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AccountInfo entity, int offset) {
        entity.setToken(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPrevUnimpNotif(cursor.getInt(offset + 1));
     }

    @Override
    protected final String updateKeyAfterInsert(AccountInfo entity, long rowId) {
        return entity.getToken();
    }

    @Override
    public String getKey(AccountInfo entity) {
        if (entity != null) {
            return entity.getToken();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AccountInfo entity) {
        return entity.getToken() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
