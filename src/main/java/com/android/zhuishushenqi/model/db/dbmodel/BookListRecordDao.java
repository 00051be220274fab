/*
 * Maps BookListRecord objects to and from a two-column "BookListRecord" table through greenDAO,
 * with no primary key (key type Void). createTable and dropTable build the schema SQL. The two
 * bindValues overloads write userId and booklistId into statement parameters 1 and 2, and the two
 * readEntity overloads read cursor columns at offset and offset + 1 back into an entity. All four
 * must keep the same column order: userId first, booklistId second.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BookListRecordDao extends AbstractDao<BookListRecord, Void> {
    public static final String TABLENAME = "BookListRecord";

    /**
     * Ordinals are column positions, not declaration order: UserId is 0 and BooklistId is 1,
     * although they are declared the other way round.
     */
    public static class Properties {
        public static final Property BooklistId = new Property(1, String.class, "booklistId", false, "booklistId");
        public static final Property UserId = new Property(0, String.class, "userId", false, "userId");
    }

    public BookListRecordDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    /**
     * The flag adds IF NOT EXISTS, so true makes the call do nothing when the table exists, while
     * false fails in that case. Neither column has a constraint, so duplicate and null pairs are
     * stored as given.
     */
    public static void createTable(Database database, boolean z) {
        database.execSQL("CREATE TABLE " + (z ? "IF NOT EXISTS " : "") + "\"BookListRecord\" (\"userId\" TEXT,\"booklistId\" TEXT);");
    }

    public static void dropTable(Database database, boolean z) {
        database.execSQL("DROP TABLE " + (z ? "IF EXISTS " : "") + "\"BookListRecord\"");
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final void bindValues(SQLiteStatement statement, BookListRecord bookListRecord) {
        // Clearing first matters when a statement is reused: a null field is skipped below, and
        // without the clear the parameter would keep the previous entity's value instead of being
        // NULL.
        statement.clearBindings();
        String userId = bookListRecord.getUserId();
        if (userId != null) {
            statement.bindString(1, userId);
        }
        String booklistId = bookListRecord.getBooklistId();
        if (booklistId != null) {
            statement.bindString(2, booklistId);
        }
    }

    /**
     * There is no key column, so every row reports a null key, and hasKey, readKey and
     * updateKeyAfterInsert likewise report none.
     */
    @Override // org.greenrobot.greendao.AbstractDao
    public Void getKey(BookListRecord bookListRecord) {
        return null;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public boolean hasKey(BookListRecord bookListRecord) {
        return false;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public Void readKey(Cursor cursor, int i) {
        return null;
    }

    public BookListRecordDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final void bindValues(DatabaseStatement databaseStatement, BookListRecord bookListRecord) {
        databaseStatement.clearBindings();
        String userId = bookListRecord.getUserId();
        if (userId != null) {
            databaseStatement.bindString(1, userId);
        }
        String booklistId = bookListRecord.getBooklistId();
        if (booklistId != null) {
            databaseStatement.bindString(2, booklistId);
        }
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final Void updateKeyAfterInsert(BookListRecord bookListRecord, long j) {
        return null;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public BookListRecord readEntity(Cursor cursor, int i) {
        // Offsets are relative to i, so entity columns may follow other columns in the cursor;
        // with i = 0, userId comes from column 0 and booklistId from column 1.
        int i2 = i + 0;
        int i3 = i + 1;
        return new BookListRecord(cursor.isNull(i2) ? null : cursor.getString(i2), cursor.isNull(i3) ? null : cursor.getString(i3));
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public void readEntity(Cursor cursor, BookListRecord bookListRecord, int i) {
        int i2 = i + 0;
        // str stays null when the booklistId column is NULL, so a reused entity is reset rather
        // than keeping its old value.
        String str = null;
        bookListRecord.setUserId(cursor.isNull(i2) ? null : cursor.getString(i2));
        int i3 = i + 1;
        if (!cursor.isNull(i3)) {
            str = cursor.getString(i3);
        }
        bookListRecord.setBooklistId(str);
    }
}
