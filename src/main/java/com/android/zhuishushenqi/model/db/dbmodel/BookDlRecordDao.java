package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BookDlRecord". One row per book id.
 */
public class BookDlRecordDao extends AbstractDao<BookDlRecord, String> {

    public static final String TABLENAME = "BookDlRecord";

    /**
     * Properties of entity BookDlRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property BookId = new Property(0, String.class, "bookId", true, "bookId");
        public final static Property Progress = new Property(1, int.class, "progress", false, "progress");
        public final static Property Total = new Property(2, int.class, "total", false, "total");
        public final static Property Status = new Property(3, int.class, "status", false, "status");
    }

    public BookDlRecordDao(DaoConfig config) {
        super(config);
    }

    public BookDlRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BookDlRecord\" (" + //
                "\"bookId\" TEXT PRIMARY KEY NOT NULL," + // 0: bookId
                "\"progress\" INTEGER NOT NULL," + // 1: progress
                "\"total\" INTEGER NOT NULL," + // 2: total
                "\"status\" INTEGER NOT NULL );"); // 3: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BookDlRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookDlRecord entity) {
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
        stmt.bindLong(2, entity.getProgress());
        stmt.bindLong(3, entity.getTotal());
        stmt.bindLong(4, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookDlRecord entity) {
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
        stmt.bindLong(2, entity.getProgress());
        stmt.bindLong(3, entity.getTotal());
        stmt.bindLong(4, entity.getStatus());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookDlRecord readEntity(Cursor cursor, int offset) {
        BookDlRecord entity = new BookDlRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
            cursor.getInt(offset + 1), // progress
            cursor.getInt(offset + 2), // total
            cursor.getInt(offset + 3) // status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookDlRecord entity, int offset) {
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProgress(cursor.getInt(offset + 1));
        entity.setTotal(cursor.getInt(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
     }

    @Override
    protected final String updateKeyAfterInsert(BookDlRecord entity, long rowId) {
        return entity.getBookId();
    }

    @Override
    public String getKey(BookDlRecord entity) {
        if (entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookDlRecord entity) {
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
