package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AudioHistoryRecord". One row per book id.
 */
public class AudioHistoryRecordDao extends AbstractDao<AudioHistoryRecord, String> {

    public static final String TABLENAME = "AudioHistoryRecord";

    /**
     * Properties of entity AudioHistoryRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property BookId = new Property(0, String.class, "bookId", true, "bookId");
        public final static Property Track = new Property(1, int.class, "track", false, "track");
        public final static Property LastTime = new Property(2, long.class, "lastTime", false, "lastTime");
        public final static Property LastRead = new Property(3, long.class, "lastRead", false, "lastRead");
    }

    public AudioHistoryRecordDao(DaoConfig config) {
        super(config);
    }

    public AudioHistoryRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AudioHistoryRecord\" (" + //
                "\"bookId\" TEXT PRIMARY KEY NOT NULL," + // 0: bookId
                "\"track\" INTEGER NOT NULL," + // 1: track
                "\"lastTime\" INTEGER NOT NULL," + // 2: lastTime
                "\"lastRead\" INTEGER NOT NULL );"); // 3: lastRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AudioHistoryRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AudioHistoryRecord entity) {
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
        stmt.bindLong(2, entity.getTrack());
        stmt.bindLong(3, entity.getLastTime());
        stmt.bindLong(4, entity.getLastRead());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AudioHistoryRecord entity) {
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
        stmt.bindLong(2, entity.getTrack());
        stmt.bindLong(3, entity.getLastTime());
        stmt.bindLong(4, entity.getLastRead());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public AudioHistoryRecord readEntity(Cursor cursor, int offset) {
        AudioHistoryRecord entity = new AudioHistoryRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
            cursor.getInt(offset + 1), // track
            cursor.getLong(offset + 2), // lastTime
            cursor.getLong(offset + 3) // lastRead
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AudioHistoryRecord entity, int offset) {
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTrack(cursor.getInt(offset + 1));
        entity.setLastTime(cursor.getLong(offset + 2));
        entity.setLastRead(cursor.getLong(offset + 3));
     }

    @Override
    protected final String updateKeyAfterInsert(AudioHistoryRecord entity, long rowId) {
        return entity.getBookId();
    }

    @Override
    public String getKey(AudioHistoryRecord entity) {
        if (entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AudioHistoryRecord entity) {
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
