/*
 * Persists BookReadExposureRecord in a three-column "BookReadExposureRecord" table through
 * greenDAO, with no primary key. bookId is nullable TEXT, while position and the exposure time are
 * NOT NULL INTEGER columns. The bindValues overloads write the fields as parameters 1 to 3, and
 * the readEntity overloads read offsets 0 to 2 in the same order.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BookReadExposureRecordDao extends AbstractDao<BookReadExposureRecord, Void> {
    public static final String TABLENAME = "BookReadExposureRecord";

    public static class Properties {
        public static final Property BookId = new Property(0, String.class, "bookId", false, "bookId");
        /**
         * The field exposureTimeStump is stored in the column bookExposureTimeStump, so raw SQL
         * must use that column name, not the field name.
         */
        public static final Property ExposureTimeStump = new Property(2, Long.TYPE, "exposureTimeStump", false, "bookExposureTimeStump");
        public static final Property Position = new Property(1, Integer.TYPE, "position", false, "position");
    }

    public BookReadExposureRecordDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public BookReadExposureRecordDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * The flag adds IF NOT EXISTS. There are no constraints, so duplicate records are all stored.
     */
    public static void createTable(Database database, boolean z) {
        database.execSQL("CREATE TABLE " + (z ? "IF NOT EXISTS " : "") + "\"BookReadExposureRecord\" (\"bookId\" TEXT,\"position\" INTEGER NOT NULL ,\"bookExposureTimeStump\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database database, boolean z) {
        database.execSQL("DROP TABLE " + (z ? "IF EXISTS " : "") + "\"BookReadExposureRecord\"");
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final Void updateKeyAfterInsert(BookReadExposureRecord bookReadExposureRecord, long j) {
        return null;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final void bindValues(SQLiteStatement statement, BookReadExposureRecord bookReadExposureRecord) {
        // Clearing first keeps a reused statement from carrying the previous record's bookId when
        // this record's bookId is null.
        statement.clearBindings();
        String bookId = bookReadExposureRecord.getBookId();
        if (bookId != null) {
            statement.bindString(1, bookId);
        }
        // position is always bound, so a record built empty writes -1.
        statement.bindLong(2, bookReadExposureRecord.getPosition());
        statement.bindLong(3, bookReadExposureRecord.getExposureTimeStump());
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public Void readKey(Cursor cursor, int i) {
        return null;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public BookReadExposureRecord readEntity(Cursor cursor, int i) {
        int i2 = i + 0;
        // Offsets are relative to i: bookId at i, position at i + 1 and the time at i + 2; with i
        // = 0 these are columns 0, 1 and 2.
        return new BookReadExposureRecord(cursor.isNull(i2) ? null : cursor.getString(i2), cursor.getInt(i + 1), cursor.getLong(i + 2));
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public void readEntity(Cursor cursor, BookReadExposureRecord bookReadExposureRecord, int i) {
        // Overwrites all three fields in place, setting bookId to null for a NULL column.
        bookReadExposureRecord.setBookId(cursor.isNull(i + 0) ? null : cursor.getString(i + 0));
        bookReadExposureRecord.setPosition(cursor.getInt(i + 1));
        bookReadExposureRecord.setExposureTimeStump(cursor.getLong(i + 2));
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public Void getKey(BookReadExposureRecord bookReadExposureRecord) {
        return null;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public boolean hasKey(BookReadExposureRecord bookReadExposureRecord) {
        return false;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final void bindValues(DatabaseStatement databaseStatement, BookReadExposureRecord bookReadExposureRecord) {
        databaseStatement.clearBindings();
        String bookId = bookReadExposureRecord.getBookId();
        if (bookId != null) {
            databaseStatement.bindString(1, bookId);
        }
        databaseStatement.bindLong(2, bookReadExposureRecord.getPosition());
        databaseStatement.bindLong(3, bookReadExposureRecord.getExposureTimeStump());
    }
}
