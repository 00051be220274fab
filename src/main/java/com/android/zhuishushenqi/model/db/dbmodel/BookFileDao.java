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
 * DAO for table "BookFile". One row per file path.
 */
public class BookFileDao extends AbstractDao<BookFile, String> {

    public static final String TABLENAME = "BookFile";

    /**
     * Properties of entity BookFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property FilePath = new Property(0, String.class, "filePath", true, "filePath");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Size = new Property(2, String.class, "size", false, "size");
        public final static Property FileSize = new Property(3, long.class, "fileSize", false, "fileSize");
        public final static Property Updated = new Property(4, Date.class, "updated", false, "updated");
        public final static Property Top = new Property(5, boolean.class, "top", false, "top");
        public final static Property Progress = new Property(6, float.class, "progress", false, "progress");
        public final static Property ProgressChapterIndex = new Property(7, int.class, "progressChapterIndex", false, "progressChapterIndex");
        public final static Property ProgressCharOffset = new Property(8, int.class, "progressCharOffset", false, "progressCharOffset");
        public final static Property StringOffset = new Property(9, int.class, "stringOffset", false, "stringOffset");
        public final static Property PagePosition = new Property(10, int.class, "pagePosition", false, "pagePosition");
        public final static Property ParagraphPosition = new Property(11, int.class, "paragraphPosition", false, "paragraphPosition");
    }

    public BookFileDao(DaoConfig config) {
        super(config);
    }

    public BookFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BookFile\" (" + //
                "\"filePath\" TEXT PRIMARY KEY NOT NULL," + // 0: filePath
                "\"name\" TEXT," + // 1: name
                "\"size\" TEXT," + // 2: size
                "\"fileSize\" INTEGER NOT NULL," + // 3: fileSize
                "\"updated\" INTEGER," + // 4: updated
                "\"top\" INTEGER NOT NULL," + // 5: top
                "\"progress\" REAL NOT NULL," + // 6: progress
                "\"progressChapterIndex\" INTEGER NOT NULL," + // 7: progressChapterIndex
                "\"progressCharOffset\" INTEGER NOT NULL," + // 8: progressCharOffset
                "\"stringOffset\" INTEGER NOT NULL," + // 9: stringOffset
                "\"pagePosition\" INTEGER NOT NULL," + // 10: pagePosition
                "\"paragraphPosition\" INTEGER NOT NULL );"); // 11: paragraphPosition
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BookFile\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookFile entity) {
        stmt.clearBindings();

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(1, filePath);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(3, size);
        }
        stmt.bindLong(4, entity.getFileSize());

        Date updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(5, updated.getTime());
        }
        stmt.bindLong(6, entity.getTop() ? 1L : 0L);
        stmt.bindDouble(7, entity.getProgress());
        stmt.bindLong(8, entity.getProgressChapterIndex());
        stmt.bindLong(9, entity.getProgressCharOffset());
        stmt.bindLong(10, entity.getStringOffset());
        stmt.bindLong(11, entity.getPagePosition());
        stmt.bindLong(12, entity.getParagraphPosition());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookFile entity) {
        stmt.clearBindings();

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(1, filePath);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(3, size);
        }
        stmt.bindLong(4, entity.getFileSize());

        Date updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(5, updated.getTime());
        }
        stmt.bindLong(6, entity.getTop() ? 1L : 0L);
        stmt.bindDouble(7, entity.getProgress());
        stmt.bindLong(8, entity.getProgressChapterIndex());
        stmt.bindLong(9, entity.getProgressCharOffset());
        stmt.bindLong(10, entity.getStringOffset());
        stmt.bindLong(11, entity.getPagePosition());
        stmt.bindLong(12, entity.getParagraphPosition());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookFile readEntity(Cursor cursor, int offset) {
        BookFile entity = new BookFile( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // filePath
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // size
            cursor.getLong(offset + 3), // fileSize
            cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)), // updated
            cursor.getShort(offset + 5) != 0, // top
            cursor.getFloat(offset + 6), // progress
            cursor.getInt(offset + 7), // progressChapterIndex
            cursor.getInt(offset + 8), // progressCharOffset
            cursor.getInt(offset + 9), // stringOffset
            cursor.getInt(offset + 10), // pagePosition
            cursor.getInt(offset + 11) // paragraphPosition
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookFile entity, int offset) {
        entity.setFilePath(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSize(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileSize(cursor.getLong(offset + 3));
        entity.setUpdated(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
        entity.setTop(cursor.getShort(offset + 5) != 0);
        entity.setProgress(cursor.getFloat(offset + 6));
        entity.setProgressChapterIndex(cursor.getInt(offset + 7));
        entity.setProgressCharOffset(cursor.getInt(offset + 8));
        entity.setStringOffset(cursor.getInt(offset + 9));
        entity.setPagePosition(cursor.getInt(offset + 10));
        entity.setParagraphPosition(cursor.getInt(offset + 11));
     }

    @Override
    protected final String updateKeyAfterInsert(BookFile entity, long rowId) {
        return entity.getFilePath();
    }

    @Override
    public String getKey(BookFile entity) {
        if (entity != null) {
            return entity.getFilePath();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookFile entity) {
        return entity.getFilePath() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
