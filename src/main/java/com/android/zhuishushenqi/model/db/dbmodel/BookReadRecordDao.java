/*
 * Maps BookReadRecord objects to rows of a SQLite table through greenDAO, using the text column
 * book_id as the primary key. The Properties constants give each of the 42 columns a zero-based
 * cursor ordinal, and createTable lays out the columns in that same order. bindValues writes an
 * entity into statement position ordinal plus one, and both readEntity methods read it back from
 * cursor column offset plus ordinal. These three orders must stay aligned, so any column that is
 * added, removed or moved must change in the SQL, in every bind call, in every cursor read and in
 * its Property together. Booleans are stored as 0 or 1, and Dates as epoch milliseconds, both in
 * INTEGER columns.
 */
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
 * The key type is String because rows are identified by the book_id text rather than by the SQLite
 * rowid. AbstractDao runs inserts, loads, updates and deletes through the hooks overridden below.
 */
public class BookReadRecordDao extends AbstractDao<BookReadRecord, String> {
    /**
     * Must match the quoted table name that createTable and dropTable write out literally, since
     * those statements do not read this constant.
     */
    public static final String TABLENAME = "BookReadRecords";

    /**
     * Column descriptors used when building queries. The first constructor argument is the
     * column's zero-based ordinal, the boolean marks the primary key, and the last argument is the
     * column name used in the SQL. The fields are declared out of ordinal order, so go by the
     * number and not by the position in this list.
     */
    public static class Properties {
        /**
         * Declared without an initializer, like six others, and assigned exactly once in the
         * static block below.
         */
        public static final Property ChapterCount;
        public static final Property ChapterCountAtFeed;
        public static final Property _gg;
        public static final Property _ss;
        public static final Property Buytype;
        public static final Property Recommended;
        public static final Property Sizetype;
        public static final Property ContentType = new Property(24, String.class, "contentType", false, "contentType");
        public static final Property IsSerial = new Property(41, Boolean.TYPE, "isSerial", false, "isSerial");
        public static final Property MajorCate = new Property(25, String.class, "majorCate", false, "majorCate");
        public static final Property BookType = new Property(40, Integer.TYPE, "bookType", false, "bookType");
        public static final Property EnSource = new Property(38, String.class, "enSource", false, "enSource");
        public static final Property _ff = new Property(32, Boolean.TYPE, "_ff", false, "_ff");
        public static final Property Subscript = new Property(37, Integer.TYPE, "subscript", false, "subscript");
        public static final Property BookState = new Property(39, Integer.TYPE, "bookState", false, "bookState");
        public static final Property _le = new Property(28, Boolean.TYPE, "_le", false, "_le");
        public static final Property _mm = new Property(30, Boolean.TYPE, "_mm", false, "_mm");
        public static final Property ChapterTitle = new Property(19, String.class, "chapterTitle", false, "chapterTitle");
        public static final Property Have_cp = new Property(22, Integer.TYPE, "have_cp", false, "have_cp");
        public static final Property Account = new Property(10, String.class, "account", false, "account");
        public static final Property AllowVoucher = new Property(35, Boolean.TYPE, "allowVoucher", false, "allowVoucher");
        public static final Property LastActionTime = new Property(21, Long.TYPE, "lastActionTime", false, "lastActionTime");
        public static final Property Expired = new Property(36, Long.TYPE, "expired", false, "expired");
        public static final Property Author = new Property(3, String.class, "author", false, "author");
        public static final Property AllowMonthly = new Property(26, Boolean.TYPE, "allowMonthly", false, "allowMonthly");
        public static final Property Is_unread = new Property(7, Boolean.TYPE, "is_unread", false, "is_unread");
        public static final Property Title = new Property(2, String.class, "title", false, "title");
        public static final Property Is_top = new Property(8, Boolean.TYPE, "is_top", false, "is_top");
        public static final Property FeedFat = new Property(15, Boolean.TYPE, "feedFat", false, "feedFat");
        public static final Property AdvertRead = new Property(33, Boolean.TYPE, "advertRead", false, "advertRead");
        public static final Property Toc_id = new Property(1, String.class, "toc_id", false, "toc_id");
        public static final Property Last_chapter = new Property(6, String.class, "last_chapter", false, "last_chapter");
        public static final Property TocIndex = new Property(18, Integer.TYPE, "tocIndex", false, "tocIndex");
        /**
         * Ordinal 0 and the only property flagged as primary key; readKey and bind position 1 both
         * depend on it being the first column.
         */
        public static final Property Book_id = new Property(0, String.class, "book_id", true, "book_id");
        public static final Property Deleted = new Property(11, Boolean.TYPE, "deleted", false, "deleted");
        public static final Property ReadTime = new Property(20, Date.class, "readTime", false, "readTime");
        public static final Property ReadMode = new Property(16, Integer.TYPE, "readMode", false, "readMode");
        public static final Property Updated = new Property(5, Date.class, "updated", false, "updated");
        public static final Property LocalModifiedDate = new Property(9, Date.class, "localModifiedDate", false, "localModifiedDate");
        public static final Property DownloadedSource = new Property(17, String.class, "downloadedSource", false, "downloadedSource");
        public static final Property Cover = new Property(4, String.class, "cover", false, "cover");
        public static final Property Feeding = new Property(14, Boolean.TYPE, "feeding", false, "feeding");

        static {
            // Seven blank final fields are assigned here instead of at declaration. cls holds
            // Integer.TYPE for the int columns, while the boolean ones use Boolean.TYPE directly.
            // Java requires each blank final to be assigned exactly once, so giving one of them an
            // initializer means deleting its assignment here.
            Class cls = Integer.TYPE;
            ChapterCount = new Property(12, cls, "chapterCount", false, "chapterCount");
            ChapterCountAtFeed = new Property(13, cls, "chapterCountAtFeed", false, "chapterCountAtFeed");
            _ss = new Property(29, Boolean.TYPE, "_ss", false, "_ss");
            _gg = new Property(31, Boolean.TYPE, "_gg", false, "_gg");
            Recommended = new Property(23, Boolean.TYPE, "recommended", false, "recommended");
            Buytype = new Property(34, cls, "buytype", false, "buytype");
            Sizetype = new Property(27, cls, "sizetype", false, "sizetype");
        }
    }

    /**
     * Builds and runs the CREATE TABLE statement. When ifNotExists is true, an existing table is
     * left as it is, columns included, so this call alone never alters the schema of an installed
     * database.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        StringBuilder append = new StringBuilder().append("CREATE TABLE ");
        append.append(ifNotExists ? "IF NOT EXISTS " : "");
        // Columns appear in the ordinal order of Properties. TEXT columns and the three
        // un-constrained INTEGER columns hold object fields (Strings and Dates), which may be
        // null. Every column backing a primitive field is NOT NULL, and bindValues binds each of
        // them unconditionally. book_id is TEXT PRIMARY KEY NOT NULL, so if an entity's book_id is
        // null, position 1 stays unbound and SQLite rejects the insert.
        append.append("\"BookReadRecords\" (\"book_id\" TEXT PRIMARY KEY NOT NULL ,\"toc_id\" TEXT,\"title\" TEXT,\"author\" TEXT,\"cover\" TEXT,\"updated\" INTEGER,\"last_chapter\" TEXT,\"is_unread\" INTEGER NOT NULL ,\"is_top\" INTEGER NOT NULL ,\"localModifiedDate\" INTEGER,\"account\" TEXT,\"deleted\" INTEGER NOT NULL ,\"chapterCount\" INTEGER NOT NULL ,\"chapterCountAtFeed\" INTEGER NOT NULL ,\"feeding\" INTEGER NOT NULL ,\"feedFat\" INTEGER NOT NULL ,\"readMode\" INTEGER NOT NULL ,\"downloadedSource\" TEXT,\"tocIndex\" INTEGER NOT NULL ,\"chapterTitle\" TEXT,\"readTime\" INTEGER,\"lastActionTime\" INTEGER NOT NULL ,\"have_cp\" INTEGER NOT NULL ,\"recommended\" INTEGER NOT NULL ,\"contentType\" TEXT,\"majorCate\" TEXT,\"allowMonthly\" INTEGER NOT NULL ,\"sizetype\" INTEGER NOT NULL ,\"_le\" INTEGER NOT NULL ,\"_ss\" INTEGER NOT NULL ,\"_mm\" INTEGER NOT NULL ,\"_gg\" INTEGER NOT NULL ,\"_ff\" INTEGER NOT NULL ,\"advertRead\" INTEGER NOT NULL ,\"buytype\" INTEGER NOT NULL ,\"allowVoucher\" INTEGER NOT NULL ,\"expired\" INTEGER NOT NULL ,\"subscript\" INTEGER NOT NULL ,\"enSource\" TEXT,\"bookState\" INTEGER NOT NULL ,\"bookType\" INTEGER NOT NULL ,\"isSerial\" INTEGER NOT NULL );");
        db.execSQL(append.toString());
    }

    /**
     * With ifExists false, dropping a table that does not exist makes execSQL fail; with true,
     * that case is a no-op.
     */
    public static void dropTable(Database db, boolean ifExists) {
        StringBuilder append = new StringBuilder().append("DROP TABLE ");
        append.append(ifExists ? "IF EXISTS " : "");
        append.append("\"BookReadRecords\"");
        db.execSQL(append.toString());
    }

    /**
     * Both constructors only pass the configuration, and optionally the owning DaoSession, to
     * AbstractDao; the table and column metadata come from the DaoConfig.
     */
    public BookReadRecordDao(DaoConfig config) {
        super(config);
    }

    public BookReadRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Copies every field of the entity into a cached insert or update statement of Android's
     * SQLiteStatement type. Bind position is ordinal plus one because SQLite parameters count from
     * 1: expired has ordinal 36 and is bound at 37.
     */
    @Override // org.greenrobot.greendao.AbstractDao
    public final void bindValues(SQLiteStatement stmt, BookReadRecord entity) {
        // Statements are reused across entities, so clearing first makes every null field skipped
        // below bind as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        String book_id = entity.getBook_id();
        // Nullable fields are bound only when present; a parameter left unbound after
        // clearBindings stays NULL.
        if (book_id != null) {
            stmt.bindString(1, book_id);
        }
        String toc_id = entity.getToc_id();
        if (toc_id != null) {
            stmt.bindString(2, toc_id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }
        Date updated = entity.getUpdated();
        if (updated != null) {
            // Dates are written as milliseconds since the epoch: a Date whose getTime is 1000 is
            // stored as 1000 and read back as new Date(1000).
            stmt.bindLong(6, updated.getTime());
        }
        String last_chapter = entity.getLast_chapter();
        if (last_chapter != null) {
            stmt.bindString(7, last_chapter);
        }
        // SQLite has no boolean type, so booleans become 1 or 0; an unread entity binds 1 at
        // position 8.
        stmt.bindLong(8, entity.getIs_unread() ? 1L : 0L);
        stmt.bindLong(9, entity.getIs_top() ? 1L : 0L);
        Date localModifiedDate = entity.getLocalModifiedDate();
        if (localModifiedDate != null) {
            stmt.bindLong(10, localModifiedDate.getTime());
        }
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(11, account);
        }
        stmt.bindLong(12, entity.getDeleted() ? 1L : 0L);
        // int fields are widened to long for bindLong and always bound, because a primitive cannot
        // be null.
        stmt.bindLong(13, entity.getChapterCount());
        stmt.bindLong(14, entity.getChapterCountAtFeed());
        stmt.bindLong(15, entity.getFeeding() ? 1L : 0L);
        stmt.bindLong(16, entity.getFeedFat() ? 1L : 0L);
        stmt.bindLong(17, entity.getReadMode());
        String downloadedSource = entity.getDownloadedSource();
        if (downloadedSource != null) {
            stmt.bindString(18, downloadedSource);
        }
        stmt.bindLong(19, entity.getTocIndex());
        String chapterTitle = entity.getChapterTitle();
        if (chapterTitle != null) {
            stmt.bindString(20, chapterTitle);
        }
        Date readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindLong(21, readTime.getTime());
        }
        // lastActionTime and expired are plain long values, not Dates, so they are stored without
        // conversion.
        stmt.bindLong(22, entity.getLastActionTime());
        stmt.bindLong(23, entity.getHave_cp());
        stmt.bindLong(24, entity.getRecommended() ? 1L : 0L);
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(25, contentType);
        }
        String majorCate = entity.getMajorCate();
        if (majorCate != null) {
            stmt.bindString(26, majorCate);
        }
        stmt.bindLong(27, entity.getAllowMonthly() ? 1L : 0L);
        stmt.bindLong(28, entity.getSizetype());
        stmt.bindLong(29, entity.get_le() ? 1L : 0L);
        stmt.bindLong(30, entity.get_ss() ? 1L : 0L);
        stmt.bindLong(31, entity.get_mm() ? 1L : 0L);
        stmt.bindLong(32, entity.get_gg() ? 1L : 0L);
        stmt.bindLong(33, entity.get_ff() ? 1L : 0L);
        stmt.bindLong(34, entity.getAdvertRead() ? 1L : 0L);
        stmt.bindLong(35, entity.getBuytype());
        stmt.bindLong(36, entity.getAllowVoucher() ? 1L : 0L);
        stmt.bindLong(37, entity.getExpired());
        stmt.bindLong(38, entity.getSubscript());
        String enSource = entity.getEnSource();
        if (enSource != null) {
            stmt.bindString(39, enSource);
        }
        stmt.bindLong(40, entity.getBookState());
        stmt.bindLong(41, entity.getBookType());
        // Position 42 is the last parameter, matching the 42 columns in createTable.
        stmt.bindLong(42, entity.getIsSerial() ? 1L : 0L);
    }

    /**
     * Performs the same mapping as the SQLiteStatement overload, but for greenDAO's
     * DatabaseStatement abstraction. The two bodies must change together, or rows written through
     * one path would differ from rows written through the other.
     */
    @Override // org.greenrobot.greendao.AbstractDao
    public final void bindValues(DatabaseStatement stmt, BookReadRecord entity) {
        // Cleared for the same reason as in the other overload, so a reused statement carries no
        // value from a previous entity into a null field.
        stmt.clearBindings();
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(1, book_id);
        }
        String toc_id = entity.getToc_id();
        if (toc_id != null) {
            stmt.bindString(2, toc_id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }
        Date updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(6, updated.getTime());
        }
        String last_chapter = entity.getLast_chapter();
        if (last_chapter != null) {
            stmt.bindString(7, last_chapter);
        }
        stmt.bindLong(8, entity.getIs_unread() ? 1L : 0L);
        stmt.bindLong(9, entity.getIs_top() ? 1L : 0L);
        Date localModifiedDate = entity.getLocalModifiedDate();
        if (localModifiedDate != null) {
            stmt.bindLong(10, localModifiedDate.getTime());
        }
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(11, account);
        }
        stmt.bindLong(12, entity.getDeleted() ? 1L : 0L);
        stmt.bindLong(13, entity.getChapterCount());
        stmt.bindLong(14, entity.getChapterCountAtFeed());
        stmt.bindLong(15, entity.getFeeding() ? 1L : 0L);
        stmt.bindLong(16, entity.getFeedFat() ? 1L : 0L);
        stmt.bindLong(17, entity.getReadMode());
        String downloadedSource = entity.getDownloadedSource();
        if (downloadedSource != null) {
            stmt.bindString(18, downloadedSource);
        }
        stmt.bindLong(19, entity.getTocIndex());
        String chapterTitle = entity.getChapterTitle();
        if (chapterTitle != null) {
            stmt.bindString(20, chapterTitle);
        }
        Date readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindLong(21, readTime.getTime());
        }
        stmt.bindLong(22, entity.getLastActionTime());
        stmt.bindLong(23, entity.getHave_cp());
        stmt.bindLong(24, entity.getRecommended() ? 1L : 0L);
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(25, contentType);
        }
        String majorCate = entity.getMajorCate();
        if (majorCate != null) {
            stmt.bindString(26, majorCate);
        }
        stmt.bindLong(27, entity.getAllowMonthly() ? 1L : 0L);
        stmt.bindLong(28, entity.getSizetype());
        stmt.bindLong(29, entity.get_le() ? 1L : 0L);
        stmt.bindLong(30, entity.get_ss() ? 1L : 0L);
        stmt.bindLong(31, entity.get_mm() ? 1L : 0L);
        stmt.bindLong(32, entity.get_gg() ? 1L : 0L);
        stmt.bindLong(33, entity.get_ff() ? 1L : 0L);
        stmt.bindLong(34, entity.getAdvertRead() ? 1L : 0L);
        stmt.bindLong(35, entity.getBuytype());
        stmt.bindLong(36, entity.getAllowVoucher() ? 1L : 0L);
        stmt.bindLong(37, entity.getExpired());
        stmt.bindLong(38, entity.getSubscript());
        String enSource = entity.getEnSource();
        if (enSource != null) {
            stmt.bindString(39, enSource);
        }
        stmt.bindLong(40, entity.getBookState());
        stmt.bindLong(41, entity.getBookType());
        stmt.bindLong(42, entity.getIsSerial() ? 1L : 0L);
    }

    /**
     * Reads only the primary key, from cursor column offset. offset is where this entity's columns
     * begin in the row, which is not 0 when a query puts other columns first. Returns null when
     * book_id is NULL.
     */
    @Override // org.greenrobot.greendao.AbstractDao
    public String readKey(Cursor cursor, int offset) {
        if (cursor.isNull(offset + 0)) {
            return null;
        }
        return cursor.getString(offset + 0);
    }

    /**
     * Builds a new entity from one cursor row, passing the 42 column values to the constructor in
     * ordinal order; the constructor's parameter list must follow that same order.
     */
    @Override // org.greenrobot.greendao.AbstractDao
    public BookReadRecord readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull and become null, while NOT NULL columns are read
        // directly. Booleans come back through getShort != 0, so any nonzero stored value reads as
        // true. With offset 5, book_id is read from cursor column 5 and isSerial from column 46.
        BookReadRecord entity = new BookReadRecord(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)), cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), cursor.getShort(offset + 7) != 0, cursor.getShort(offset + 8) != 0, cursor.isNull(offset + 9) ? null : new Date(cursor.getLong(offset + 9)), cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), cursor.getShort(offset + 11) != 0, cursor.getInt(offset + 12), cursor.getInt(offset + 13), cursor.getShort(offset + 14) != 0, cursor.getShort(offset + 15) != 0, cursor.getInt(offset + 16), cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), cursor.getInt(offset + 18), cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), cursor.isNull(offset + 20) ? null : new Date(cursor.getLong(offset + 20)), cursor.getLong(offset + 21), cursor.getInt(offset + 22), cursor.getShort(offset + 23) != 0, cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), cursor.getShort(offset + 26) != 0, cursor.getInt(offset + 27), cursor.getShort(offset + 28) != 0, cursor.getShort(offset + 29) != 0, cursor.getShort(offset + 30) != 0, cursor.getShort(offset + 31) != 0, cursor.getShort(offset + 32) != 0, cursor.getShort(offset + 33) != 0, cursor.getInt(offset + 34), cursor.getShort(offset + 35) != 0, cursor.getLong(offset + 36), cursor.getInt(offset + 37), cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), cursor.getInt(offset + 39), cursor.getInt(offset + 40), cursor.getShort(offset + 41) != 0);
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row, book_id included, so a refreshed
     * instance keeps none of its earlier values.
     */
    @Override // org.greenrobot.greendao.AbstractDao
    public void readEntity(Cursor cursor, BookReadRecord entity, int offset) {
        // Mirrors the constructor call above column by column; a change to one has to be copied to
        // the other.
        entity.setBook_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setToc_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpdated(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.setLast_chapter(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIs_unread(cursor.getShort(offset + 7) != 0);
        entity.setIs_top(cursor.getShort(offset + 8) != 0);
        entity.setLocalModifiedDate(cursor.isNull(offset + 9) ? null : new Date(cursor.getLong(offset + 9)));
        entity.setAccount(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDeleted(cursor.getShort(offset + 11) != 0);
        entity.setChapterCount(cursor.getInt(offset + 12));
        entity.setChapterCountAtFeed(cursor.getInt(offset + 13));
        entity.setFeeding(cursor.getShort(offset + 14) != 0);
        entity.setFeedFat(cursor.getShort(offset + 15) != 0);
        entity.setReadMode(cursor.getInt(offset + 16));
        entity.setDownloadedSource(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTocIndex(cursor.getInt(offset + 18));
        entity.setChapterTitle(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setReadTime(cursor.isNull(offset + 20) ? null : new Date(cursor.getLong(offset + 20)));
        // getLong is needed here and for expired because both are stored as full long values,
        // which getInt would truncate beyond the int range.
        entity.setLastActionTime(cursor.getLong(offset + 21));
        entity.setHave_cp(cursor.getInt(offset + 22));
        entity.setRecommended(cursor.getShort(offset + 23) != 0);
        entity.setContentType(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setMajorCate(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setAllowMonthly(cursor.getShort(offset + 26) != 0);
        entity.setSizetype(cursor.getInt(offset + 27));
        entity.set_le(cursor.getShort(offset + 28) != 0);
        entity.set_ss(cursor.getShort(offset + 29) != 0);
        entity.set_mm(cursor.getShort(offset + 30) != 0);
        entity.set_gg(cursor.getShort(offset + 31) != 0);
        entity.set_ff(cursor.getShort(offset + 32) != 0);
        entity.setAdvertRead(cursor.getShort(offset + 33) != 0);
        entity.setBuytype(cursor.getInt(offset + 34));
        entity.setAllowVoucher(cursor.getShort(offset + 35) != 0);
        entity.setExpired(cursor.getLong(offset + 36));
        entity.setSubscript(cursor.getInt(offset + 37));
        entity.setEnSource(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setBookState(cursor.getInt(offset + 39));
        entity.setBookType(cursor.getInt(offset + 40));
        // Ordinal 41 is the last column, matching bind position 42 in both bindValues overloads.
        entity.setIsSerial(cursor.getShort(offset + 41) != 0);
    }

    /**
     * rowId is ignored because the key is the caller-supplied book_id text, not the SQLite rowid;
     * the entity's own key is returned unchanged.
     */
    @Override // org.greenrobot.greendao.AbstractDao
    public final String updateKeyAfterInsert(BookReadRecord entity, long rowId) {
        return entity.getBook_id();
    }

    /**
     * Returns null both for a null entity and for an entity without a book_id.
     */
    @Override // org.greenrobot.greendao.AbstractDao
    public String getKey(BookReadRecord entity) {
        if (entity != null) {
            return entity.getBook_id();
        }
        return null;
    }

    /**
     * An entity counts as keyed whenever book_id is non-null, even if it is an empty string.
     */
    @Override // org.greenrobot.greendao.AbstractDao
    public boolean hasKey(BookReadRecord entity) {
        return entity.getBook_id() != null;
    }

    /**
     * Returning true tells AbstractDao that entity instances may be modified in place, which the
     * setters used by the three-argument readEntity do.
     */
    @Override // org.greenrobot.greendao.AbstractDao
    public final boolean isEntityUpdateable() {
        return true;
    }
}
