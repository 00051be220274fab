/*
 * Maps CloudReadRecord objects to the CloudReadRecords table through greenDAO, keyed by the bookId
 * string. createTable and dropTable manage the schema. The bindValues overloads copy an entity's
 * seven fields into statement positions 1 to 7, and the readEntity overloads copy cursor columns
 * offset+0 to offset+6 back. The column order tocId, bookId, tocName, readTitle, bookOrder,
 * wordIndex, updateTime is shared by Properties, the CREATE statement, binding and reading, so any
 * change must touch all of them. Because bookId itself is the key, the key methods return it
 * directly.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CloudReadRecordDao extends AbstractDao<CloudReadRecord,String>{
    public static final String TABLENAME = "CloudReadRecords";
    public CloudReadRecordDao(DaoConfig config) {
        super(config);
    }

    public CloudReadRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // bookId is the second column and the PRIMARY KEY, so two rows for one book cannot
        // coexist. The upDateTime field is stored in a column named updateTime.
        db.execSQL("CREATE TABLE " + constraint + "\"CloudReadRecords\" (" +
                "\"tocId\" TEXT," + // 0: tocId
                "\"bookId\" TEXT PRIMARY KEY NOT NULL ," + // 1: bookId
                "\"tocName\" TEXT," + // 2: tocName
                "\"readTitle\" TEXT," + // 3: readTitle
                "\"bookOrder\" INTEGER NOT NULL ," + // 4: bookOrder
                "\"wordIndex\" INTEGER NOT NULL ," + // 5: wordIndex
                "\"updateTime\" TEXT);"); // 6: upDateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CloudReadRecords\"";
        db.execSQL(sql);
    }

    @Override
    public String getKey(CloudReadRecord entity) {
        // Returns null for a null entity rather than reading from it.
        if (entity != null) {
            return entity.getBookId();
        }
        return null;
    }

    @Override
    public boolean hasKey(CloudReadRecord entity) {
        // A record whose bookId is null counts as having no key.
        return entity.getBookId() != null;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads column offset+1, the bookId position; for example, offset 0 reads index 1.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    public final String updateKeyAfterInsert(CloudReadRecord entity, long rowId) {
        // The key is the bookId already on the entity, so the SQLite rowId passed in is not used.
        return entity.getBookId();
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CloudReadRecord entity) {
        // Clearing first turns every skipped null string into SQL NULL, not a value left over from
        // the previous entity.
        stmt.clearBindings();

        String tocId = entity.getTocId();
        if (tocId != null) {
            stmt.bindString(1, tocId);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }

        String tocName = entity.getTocName();
        if (tocName != null) {
            stmt.bindString(3, tocName);
        }

        String readTitle = entity.getReadTitle();
        if (readTitle != null) {
            stmt.bindString(4, readTitle);
        }
        // The two int fields are always bound because their columns are NOT NULL. A bookOrder of
        // -1 is stored as it is.
        stmt.bindLong(5, entity.getBookOrder());
        stmt.bindLong(6, entity.getWordIndex());

        String upDateTime = entity.getUpDateTime();
        if (upDateTime != null) {
            stmt.bindString(7, upDateTime);
        }

    }

    @Override
    public CloudReadRecord readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order, which equals column order, so offset+1 lands in
        // bookId.
        CloudReadRecord entity = new CloudReadRecord(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.getInt(offset + 4),
                cursor.getInt(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CloudReadRecord entity, int offset) {
        // Overwrites every field of an existing entity from the row, nulls included.
        entity.setTocId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTocName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReadTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBookOrder(cursor.getInt(offset + 4));
        entity.setWordIndex(cursor.getInt(offset + 5));
        entity.setUpDateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CloudReadRecord entity) {
        // Binds exactly as the DatabaseStatement overload does, so both must change together.
        stmt.clearBindings();

        String tocId = entity.getTocId();
        if (tocId != null) {
            stmt.bindString(1, tocId);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }

        String tocName = entity.getTocName();
        if (tocName != null) {
            stmt.bindString(3, tocName);
        }

        String readTitle = entity.getReadTitle();
        if (readTitle != null) {
            stmt.bindString(4, readTitle);
        }
        stmt.bindLong(5, entity.getBookOrder());
        stmt.bindLong(6, entity.getWordIndex());

        String upDateTime = entity.getUpDateTime();
        if (upDateTime != null) {
            stmt.bindString(7, upDateTime);
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        public static final Property TocId       = new Property(0, String.class, "tocId", false, "tocId");
        /**
         * The true flag marks bookId as the primary key, and ordinal 1 matches its column
         * position.
         */
        public static final Property BookId      = new Property(1, String.class, "bookId", true, "bookId");
        public static final Property TocName     = new Property(2, String.class, "tocName", false, "tocName");
        public static final Property ReadTitle   = new Property(3, String.class, "readTitle", false, "readTitle");
        public static final Property BookOrder   = new Property(4, int.class, "bookOrder", false, "bookOrder");
        public static final Property WordIndex   = new Property(5, int.class, "wordIndex", false, "wordIndex");
        /**
         * The property name upDateTime maps to the column updateTime.
         */
        public static final Property UpDateTime  = new Property(6, String.class, "upDateTime", false, "updateTime");
    }
}
