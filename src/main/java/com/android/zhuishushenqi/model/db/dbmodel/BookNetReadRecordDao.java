/*
 * Persists BookNetReadRecord in an 18-column "BookNetReadRecord" table through greenDAO, with no
 * primary key. The Properties ordinals, the column order in createTable, the bind indexes in both
 * bindValues overloads and the cursor offsets in both readEntity overloads follow one sequence,
 * from bookId at 0 to lastChapterUrl at 17, and each bind index is the ordinal plus one. Strings
 * are nullable and are skipped when null. Int, long and boolean fields map to NOT NULL INTEGER
 * columns, with booleans stored as 1 or 0. Adding or moving a field means editing all five places
 * together.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BookNetReadRecordDao extends AbstractDao<BookNetReadRecord, Void> {
    public static final String TABLENAME = "BookNetReadRecord";

    /**
     * Ordinals are column positions, not declaration order. For example, IsTop has ordinal 15, so
     * it is the sixteenth column in the CREATE statement and bind parameter 16.
     */
    public static class Properties {
        public static final Property Author = new Property(7, String.class, "author", false, "author");
        public static final Property BookCover = new Property(2, String.class, "bookCover", false, "bookCover");
        public static final Property BookId = new Property(0, String.class, "bookId", false, "bookId");
        public static final Property BookName = new Property(1, String.class, "bookName", false, "bookName");
        public static final Property BookResource = new Property(3, String.class, "bookResource", false, "bookResource");
        public static final Property ChapterIndex = new Property(4, Integer.TYPE, "chapterIndex", false, "chapterIndex");
        public static final Property IsTop = new Property(15, Boolean.TYPE, "isTop", false, "isTop");
        public static final Property LastChapter = new Property(5, String.class, "lastChapter", false, "lastChapter");
        public static final Property LastChapterIndex = new Property(6, Integer.TYPE, "lastChapterIndex", false, "lastChapterIndex");
        public static final Property LastChapterUrl = new Property(17, String.class, "lastChapterUrl", false, "lastChapterUrl");
        public static final Property LastReadTime = new Property(16, Long.TYPE, "lastReadTime", false, "lastReadTime");
        public static final Property PagePosition = new Property(11, Integer.TYPE, "pagePosition", false, "pagePosition");
        public static final Property ParagraphPosition = new Property(12, Integer.TYPE, "paragraphPosition", false, "paragraphPosition");
        public static final Property ReadMode = new Property(10, Integer.TYPE, "readMode", false, "readMode");
        public static final Property SearchUrl = new Property(8, String.class, "searchUrl", false, "searchUrl");
        public static final Property StringOffset = new Property(13, Integer.TYPE, "stringOffset", false, "stringOffset");
        public static final Property UnRead = new Property(14, Boolean.TYPE, "unRead", false, "unRead");
        public static final Property Updated = new Property(9, Long.TYPE, "updated", false, "updated");
    }

    public BookNetReadRecordDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public BookNetReadRecordDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * The flag adds IF NOT EXISTS. lastChapterUrl is UNIQUE, so inserting a second row with the
     * same non-null value fails with a constraint error. Several rows may still hold NULL there,
     * because SQLite treats NULLs as distinct in a unique column. Every other column accepts
     * duplicates.
     */
    public static void createTable(Database database, boolean z) {
        database.execSQL("CREATE TABLE " + (z ? "IF NOT EXISTS " : "") + "\"BookNetReadRecord\" (\"bookId\" TEXT,\"bookName\" TEXT,\"bookCover\" TEXT,\"bookResource\" TEXT,\"chapterIndex\" INTEGER NOT NULL ,\"lastChapter\" TEXT,\"lastChapterIndex\" INTEGER NOT NULL ,\"author\" TEXT,\"searchUrl\" TEXT,\"updated\" INTEGER NOT NULL ,\"readMode\" INTEGER NOT NULL ,\"pagePosition\" INTEGER NOT NULL ,\"paragraphPosition\" INTEGER NOT NULL ,\"stringOffset\" INTEGER NOT NULL ,\"unRead\" INTEGER NOT NULL ,\"isTop\" INTEGER NOT NULL ,\"lastReadTime\" INTEGER NOT NULL ,\"lastChapterUrl\" TEXT UNIQUE );");
    }

    /**
     * True adds IF EXISTS, so dropping a missing table is not an error.
     */
    public static void dropTable(Database database, boolean z) {
        database.execSQL("DROP TABLE " + (z ? "IF EXISTS " : "") + "\"BookNetReadRecord\"");
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final Void updateKeyAfterInsert(BookNetReadRecord bookNetReadRecord, long j) {
        return null;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final void bindValues(SQLiteStatement statement, BookNetReadRecord bookNetReadRecord) {
        // Clearing first stops a reused statement from keeping the previous record's value for any
        // string this record leaves null; without it, that old value would be written instead of
        // NULL.
        statement.clearBindings();
        String bookId = bookNetReadRecord.getBookId();
        if (bookId != null) {
            statement.bindString(1, bookId);
        }
        String bookName = bookNetReadRecord.getBookName();
        if (bookName != null) {
            statement.bindString(2, bookName);
        }
        String bookCover = bookNetReadRecord.getBookCover();
        if (bookCover != null) {
            statement.bindString(3, bookCover);
        }
        String bookResource = bookNetReadRecord.getBookResource();
        if (bookResource != null) {
            statement.bindString(4, bookResource);
        }
        // Primitive fields are always bound, to match their NOT NULL columns. A record built empty
        // binds 0 for its ints and longs, except readMode, which binds 15.
        statement.bindLong(5, bookNetReadRecord.getChapterIndex());
        String lastChapter = bookNetReadRecord.getLastChapter();
        if (lastChapter != null) {
            statement.bindString(6, lastChapter);
        }
        statement.bindLong(7, bookNetReadRecord.getLastChapterIndex());
        String author = bookNetReadRecord.getAuthor();
        if (author != null) {
            statement.bindString(8, author);
        }
        String searchUrl = bookNetReadRecord.getSearchUrl();
        if (searchUrl != null) {
            statement.bindString(9, searchUrl);
        }
        statement.bindLong(10, bookNetReadRecord.getUpdated());
        statement.bindLong(11, bookNetReadRecord.getReadMode());
        statement.bindLong(12, bookNetReadRecord.getPagePosition());
        statement.bindLong(13, bookNetReadRecord.getParagraphPosition());
        statement.bindLong(14, bookNetReadRecord.getStringOffset());
        // Booleans are written as 1 or 0; readEntity turns any non-zero value back into true.
        statement.bindLong(15, bookNetReadRecord.getUnRead() ? 1 : 0);
        statement.bindLong(16, bookNetReadRecord.getIsTop() ? 1 : 0);
        statement.bindLong(17, bookNetReadRecord.getLastReadTime());
        String lastChapterUrl = bookNetReadRecord.getLastChapterUrl();
        if (lastChapterUrl != null) {
            statement.bindString(18, lastChapterUrl);
        }
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public Void readKey(Cursor cursor, int i) {
        return null;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public BookNetReadRecord readEntity(Cursor cursor, int i) {
        // Each offset is i plus the property ordinal. String columns are checked with isNull and
        // become null when NULL; with i = 0, bookId comes from column 0 and lastChapterUrl from
        // column 17.
        int i2 = i + 0;
        String bookId = cursor.isNull(i2) ? null : cursor.getString(i2);
        int i3 = i + 1;
        String bookName = cursor.isNull(i3) ? null : cursor.getString(i3);
        int i4 = i + 2;
        String bookCover = cursor.isNull(i4) ? null : cursor.getString(i4);
        int i5 = i + 3;
        String bookResource = cursor.isNull(i5) ? null : cursor.getString(i5);
        // Int columns are NOT NULL, so they are read directly with no isNull check.
        int chapterIndex = cursor.getInt(i + 4);
        int i7 = i + 5;
        String lastChapter = cursor.isNull(i7) ? null : cursor.getString(i7);
        int lastChapterIndex = cursor.getInt(i + 6);
        int i9 = i + 7;
        String author = cursor.isNull(i9) ? null : cursor.getString(i9);
        int i10 = i + 8;
        String searchUrl = cursor.isNull(i10) ? null : cursor.getString(i10);
        // lastChapterUrl is read ahead of the call because its null check needs a local variable,
        // while the primitives at offsets 9 to 16 are read inline in the argument list.
        int i11 = i + 17;
        String lastChapterUrl = cursor.isNull(i11) ? null : cursor.getString(i11);
        // Arguments follow the constructor's order: updated from offset 9, readMode 10,
        // pagePosition 11, paragraphPosition 12, stringOffset 13, unRead 14, isTop 15,
        // lastReadTime 16, and then lastChapterUrl.
        return new BookNetReadRecord(bookId, bookName, bookCover, bookResource, chapterIndex, lastChapter, lastChapterIndex, author, searchUrl, cursor.getLong(i + 9), cursor.getInt(i + 10), cursor.getInt(i + 11), cursor.getInt(i + 12), cursor.getInt(i + 13), cursor.getShort(i + 14) != 0, cursor.getShort(i + 15) != 0, cursor.getLong(i + 16), lastChapterUrl);
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public void readEntity(Cursor cursor, BookNetReadRecord bookNetReadRecord, int i) {
        // Overwrites every field of the given record in place, setting null for NULL string
        // columns, so none of its earlier state survives.
        bookNetReadRecord.setBookId(cursor.isNull(i + 0) ? null : cursor.getString(i + 0));
        bookNetReadRecord.setBookName(cursor.isNull(i + 1) ? null : cursor.getString(i + 1));
        bookNetReadRecord.setBookCover(cursor.isNull(i + 2) ? null : cursor.getString(i + 2));
        bookNetReadRecord.setBookResource(cursor.isNull(i + 3) ? null : cursor.getString(i + 3));
        bookNetReadRecord.setChapterIndex(cursor.getInt(i + 4));
        bookNetReadRecord.setLastChapter(cursor.isNull(i + 5) ? null : cursor.getString(i + 5));
        bookNetReadRecord.setLastChapterIndex(cursor.getInt(i + 6));
        bookNetReadRecord.setAuthor(cursor.isNull(i + 7) ? null : cursor.getString(i + 7));
        bookNetReadRecord.setSearchUrl(cursor.isNull(i + 8) ? null : cursor.getString(i + 8));
        bookNetReadRecord.setUpdated(cursor.getLong(i + 9));
        bookNetReadRecord.setReadMode(cursor.getInt(i + 10));
        bookNetReadRecord.setPagePosition(cursor.getInt(i + 11));
        bookNetReadRecord.setParagraphPosition(cursor.getInt(i + 12));
        bookNetReadRecord.setStringOffset(cursor.getInt(i + 13));
        // Booleans are stored as 1 or 0, and any non-zero value reads as true.
        bookNetReadRecord.setUnRead(cursor.getShort(i + 14) != 0);
        bookNetReadRecord.setIsTop(cursor.getShort(i + 15) != 0);
        bookNetReadRecord.setLastReadTime(cursor.getLong(i + 16));
        bookNetReadRecord.setLastChapterUrl(cursor.isNull(i + 17) ? null : cursor.getString(i + 17));
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public Void getKey(BookNetReadRecord bookNetReadRecord) {
        return null;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public boolean hasKey(BookNetReadRecord bookNetReadRecord) {
        return false;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final void bindValues(DatabaseStatement databaseStatement, BookNetReadRecord bookNetReadRecord) {
        // Mirrors the SQLiteStatement overload index for index, so a change to one must be made in
        // the other.
        databaseStatement.clearBindings();
        String bookId = bookNetReadRecord.getBookId();
        if (bookId != null) {
            databaseStatement.bindString(1, bookId);
        }
        String bookName = bookNetReadRecord.getBookName();
        if (bookName != null) {
            databaseStatement.bindString(2, bookName);
        }
        String bookCover = bookNetReadRecord.getBookCover();
        if (bookCover != null) {
            databaseStatement.bindString(3, bookCover);
        }
        String bookResource = bookNetReadRecord.getBookResource();
        if (bookResource != null) {
            databaseStatement.bindString(4, bookResource);
        }
        databaseStatement.bindLong(5, bookNetReadRecord.getChapterIndex());
        String lastChapter = bookNetReadRecord.getLastChapter();
        if (lastChapter != null) {
            databaseStatement.bindString(6, lastChapter);
        }
        databaseStatement.bindLong(7, bookNetReadRecord.getLastChapterIndex());
        String author = bookNetReadRecord.getAuthor();
        if (author != null) {
            databaseStatement.bindString(8, author);
        }
        String searchUrl = bookNetReadRecord.getSearchUrl();
        if (searchUrl != null) {
            databaseStatement.bindString(9, searchUrl);
        }
        databaseStatement.bindLong(10, bookNetReadRecord.getUpdated());
        databaseStatement.bindLong(11, bookNetReadRecord.getReadMode());
        databaseStatement.bindLong(12, bookNetReadRecord.getPagePosition());
        databaseStatement.bindLong(13, bookNetReadRecord.getParagraphPosition());
        databaseStatement.bindLong(14, bookNetReadRecord.getStringOffset());
        databaseStatement.bindLong(15, bookNetReadRecord.getUnRead() ? 1 : 0);
        databaseStatement.bindLong(16, bookNetReadRecord.getIsTop() ? 1 : 0);
        databaseStatement.bindLong(17, bookNetReadRecord.getLastReadTime());
        String lastChapterUrl = bookNetReadRecord.getLastChapterUrl();
        if (lastChapterUrl != null) {
            databaseStatement.bindString(18, lastChapterUrl);
        }
    }
}
