package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BookSubRecords". One row per push id.
 */
public class BookSubRecordDao extends AbstractDao<BookSubRecord, String> {

    public static final String TABLENAME = "BookSubRecords";

    /**
     * Properties of entity BookSubRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property PushId = new Property(0, String.class, "pushId", true, "pushId");
        public final static Property IsCloseSubscribe = new Property(1, int.class, "isCloseSubscribe", false, "isCloseSubscribe");
    }

    public BookSubRecordDao(DaoConfig config) {
        super(config);
    }

    public BookSubRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BookSubRecords\" (" + //
                "\"pushId\" TEXT PRIMARY KEY NOT NULL," + // 0: pushId
                "\"isCloseSubscribe\" INTEGER NOT NULL );"); // 1: isCloseSubscribe
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BookSubRecords\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookSubRecord entity) {
        stmt.clearBindings();

        String pushId = entity.getPushId();
        if (pushId != null) {
            stmt.bindString(1, pushId);
        }
        stmt.bindLong(2, entity.getIsCloseSubscribe());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookSubRecord entity) {
        stmt.clearBindings();

        String pushId = entity.getPushId();
        if (pushId != null) {
            stmt.bindString(1, pushId);
        }
        stmt.bindLong(2, entity.getIsCloseSubscribe());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookSubRecord readEntity(Cursor cursor, int offset) {
        BookSubRecord entity = new BookSubRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // pushId
            cursor.getInt(offset + 1) // isCloseSubscribe
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookSubRecord entity, int offset) {
        entity.setPushId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIsCloseSubscribe(cursor.getInt(offset + 1));
     }

    @Override
    protected final String updateKeyAfterInsert(BookSubRecord entity, long rowId) {
        return entity.getPushId();
    }

    @Override
    public String getKey(BookSubRecord entity) {
        if (entity != null) {
            return entity.getPushId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookSubRecord entity) {
        return entity.getPushId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
