package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BookTopicEnterRecords". One row per book id.
 */
public class BookTopicEnterRecordDao extends AbstractDao<BookTopicEnterRecord, String> {

    public static final String TABLENAME = "BookTopicEnterRecords";

    /**
     * Properties of entity BookTopicEnterRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Book_id = new Property(0, String.class, "book_id", true, "book_id");
        public final static Property VisitCount = new Property(1, int.class, "visitCount", false, "visitCount");
    }

    public BookTopicEnterRecordDao(DaoConfig config) {
        super(config);
    }

    public BookTopicEnterRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BookTopicEnterRecords\" (" + //
                "\"book_id\" TEXT PRIMARY KEY NOT NULL," + // 0: book_id
                "\"visitCount\" INTEGER NOT NULL );"); // 1: visitCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BookTopicEnterRecords\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookTopicEnterRecord entity) {
        stmt.clearBindings();

        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(1, book_id);
        }
        stmt.bindLong(2, entity.getVisitCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookTopicEnterRecord entity) {
        stmt.clearBindings();

        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(1, book_id);
        }
        stmt.bindLong(2, entity.getVisitCount());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookTopicEnterRecord readEntity(Cursor cursor, int offset) {
        BookTopicEnterRecord entity = new BookTopicEnterRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // book_id
            cursor.getInt(offset + 1) // visitCount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookTopicEnterRecord entity, int offset) {
        entity.setBook_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setVisitCount(cursor.getInt(offset + 1));
     }

    @Override
    protected final String updateKeyAfterInsert(BookTopicEnterRecord entity, long rowId) {
        return entity.getBook_id();
    }

    @Override
    public String getKey(BookTopicEnterRecord entity) {
        if (entity != null) {
            return entity.getBook_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookTopicEnterRecord entity) {
        return entity.getBook_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
