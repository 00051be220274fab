package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BookRecordV3". One row per book id.
 */
public class BookRecordV3Dao extends AbstractDao<BookRecordV3, String> {

    public static final String TABLENAME = "BookRecordV3";

    /**
     * Properties of entity BookRecordV3.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property BookId = new Property(0, String.class, "bookId", true, "bookId");
        public final static Property UserId = new Property(1, String.class, "userId", false, "userId");
        public final static Property Updated = new Property(2, Date.class, "updated", false, "updated");
        public final static Property RecordUpdated = new Property(3, Date.class, "recordUpdated", false, "recordUpdated");
        public final static Property Type = new Property(4, String.class, "type", false, "type");
        public final static Property ModifyTime = new Property(5, Date.class, "modifyTime", false, "modifyTime");
    }

    public BookRecordV3Dao(DaoConfig config) {
        super(config);
    }

    public BookRecordV3Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BookRecordV3\" (" + //
                "\"bookId\" TEXT PRIMARY KEY NOT NULL," + // 0: bookId
                "\"userId\" TEXT," + // 1: userId
                "\"updated\" INTEGER," + // 2: updated
                "\"recordUpdated\" INTEGER," + // 3: recordUpdated
                "\"type\" TEXT," + // 4: type
                "\"modifyTime\" INTEGER );"); // 5: modifyTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BookRecordV3\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookRecordV3 entity) {
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        Date updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(3, updated.getTime());
        }

        Date recordUpdated = entity.getRecordUpdated();
        if (recordUpdated != null) {
            stmt.bindLong(4, recordUpdated.getTime());
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        Date modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindLong(6, modifyTime.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookRecordV3 entity) {
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        Date updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(3, updated.getTime());
        }

        Date recordUpdated = entity.getRecordUpdated();
        if (recordUpdated != null) {
            stmt.bindLong(4, recordUpdated.getTime());
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        Date modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindLong(6, modifyTime.getTime());
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookRecordV3 readEntity(Cursor cursor, int offset) {
        BookRecordV3 entity = new BookRecordV3( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)), // updated
            cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)), // recordUpdated
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)) // modifyTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookRecordV3 entity, int offset) {
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdated(cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)));
        entity.setRecordUpdated(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModifyTime(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
     }

    @Override
    protected final String updateKeyAfterInsert(BookRecordV3 entity, long rowId) {
        return entity.getBookId();
    }

    @Override
    public String getKey(BookRecordV3 entity) {
        if (entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookRecordV3 entity) {
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
