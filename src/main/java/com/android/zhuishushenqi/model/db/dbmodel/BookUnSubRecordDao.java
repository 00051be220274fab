package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BookUnSubRecords". One row per push id.
 */
public class BookUnSubRecordDao extends AbstractDao<BookUnSubRecord, String> {

    public static final String TABLENAME = "BookUnSubRecords";

    /**
     * Properties of entity BookUnSubRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property PushId = new Property(0, String.class, "pushId", true, "pushId");
    }

    public BookUnSubRecordDao(DaoConfig config) {
        super(config);
    }

    public BookUnSubRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BookUnSubRecords\" (" + //
                "\"pushId\" TEXT PRIMARY KEY NOT NULL );"); // 0: pushId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BookUnSubRecords\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookUnSubRecord entity) {
        stmt.clearBindings();

        String pushId = entity.getPushId();
        if (pushId != null) {
            stmt.bindString(1, pushId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookUnSubRecord entity) {
        stmt.clearBindings();

        String pushId = entity.getPushId();
        if (pushId != null) {
            stmt.bindString(1, pushId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookUnSubRecord readEntity(Cursor cursor, int offset) {
        BookUnSubRecord entity = new BookUnSubRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // pushId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookUnSubRecord entity, int offset) {
        entity.setPushId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }

    @Override
    protected final String updateKeyAfterInsert(BookUnSubRecord entity, long rowId) {
        return entity.getPushId();
    }

    @Override
    public String getKey(BookUnSubRecord entity) {
        if (entity != null) {
            return entity.getPushId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookUnSubRecord entity) {
        return entity.getPushId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
