package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AudioReaderHistoryRecord". One row per book id.
 */
public class AudioReaderHistoryRecordDao extends AbstractDao<AudioReaderHistoryRecord, String> {

    public static final String TABLENAME = "AudioReaderHistoryRecord";

    /**
     * Properties of entity AudioReaderHistoryRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property BookId = new Property(0, String.class, "bookId", true, "bookId");
        public final static Property ChapterName = new Property(1, String.class, "chapterName", false, "chapterName");
        public final static Property Track = new Property(2, int.class, "track", false, "track");
        public final static Property LastTime = new Property(3, String.class, "lastTime", false, "lastTime");
        public final static Property UpdataTime = new Property(4, long.class, "updataTime", false, "updataTime");
    }

    public AudioReaderHistoryRecordDao(DaoConfig config) {
        super(config);
    }

    public AudioReaderHistoryRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AudioReaderHistoryRecord\" (" + //
                "\"bookId\" TEXT PRIMARY KEY NOT NULL," + // 0: bookId
                "\"chapterName\" TEXT," + // 1: chapterName
                "\"track\" INTEGER NOT NULL," + // 2: track
                "\"lastTime\" TEXT," + // 3: lastTime
                "\"updataTime\" INTEGER NOT NULL );"); // 4: updataTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AudioReaderHistoryRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AudioReaderHistoryRecord entity) {
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }

        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(2, chapterName);
        }
        stmt.bindLong(3, entity.getTrack());

        String lastTime = entity.getLastTime();
        if (lastTime != null) {
            stmt.bindString(4, lastTime);
        }
        stmt.bindLong(5, entity.getUpdataTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AudioReaderHistoryRecord entity) {
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }

        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(2, chapterName);
        }
        stmt.bindLong(3, entity.getTrack());

        String lastTime = entity.getLastTime();
        if (lastTime != null) {
            stmt.bindString(4, lastTime);
        }
        stmt.bindLong(5, entity.getUpdataTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public AudioReaderHistoryRecord readEntity(Cursor cursor, int offset) {
        AudioReaderHistoryRecord entity = new AudioReaderHistoryRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chapterName
            cursor.getInt(offset + 2), // track
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lastTime
            cursor.getLong(offset + 4) // updataTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AudioReaderHistoryRecord entity, int offset) {
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChapterName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTrack(cursor.getInt(offset + 2));
        entity.setLastTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdataTime(cursor.getLong(offset + 4));
     }

    @Override
    protected final String updateKeyAfterInsert(AudioReaderHistoryRecord entity, long rowId) {
        return entity.getBookId();
    }

    @Override
    public String getKey(AudioReaderHistoryRecord entity) {
        if (entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AudioReaderHistoryRecord entity) {
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
