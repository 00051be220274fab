/*
 * Maps DownloadChapterInfo objects to the 14-column "DownloadChapterInfo" table through greenDAO's
 * AbstractDao. createTable defines the columns in a fixed order. Both bindValues overloads bind
 * parameters 1 to 14 in that order. The readEntity overloads read offsets 0 to 13 in the same
 * order, either into a new object or an existing one. Booleans are stored as INTEGER 0 or 1, and
 * only isSelected may be NULL among the non-text columns. There is no primary key, so getKey,
 * readKey and updateKeyAfterInsert return null and hasKey returns false.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DownloadChapterInfoDao extends AbstractDao<DownloadChapterInfo, Void> {
    public static final String TABLENAME = "DownloadChapterInfo";

    /**
     * Members are declared alphabetically, but each ordinal gives the column's real position;
     * Totalpage is 0 and IsSelected is 13.
     */
    public static class Properties {
        public static final Property ChapterDnldStatus = new Property(9, String.class, "chapterDnldStatus", false, "chapterDnldStatus");
        public static final Property ChapterId = new Property(7, String.class, "chapterId", false, "chapterId");
        public static final Property Currency = new Property(5, Integer.TYPE, "currency", false, "currency");
        public static final Property DowningChapterId = new Property(11, String.class, "downingChapterId", false, "downingChapterId");
        public static final Property DownloadedImageNums = new Property(8, Integer.TYPE, "downloadedImageNums", false, "downloadedImageNums");
        /**
         * The property is named index but its column is indx, so SQL written by hand must use
         * indx.
         */
        public static final Property Index = new Property(12, Integer.TYPE, "index", false, "indx");
        /**
         * Boolean.class, not Boolean.TYPE, marks this as the one nullable boolean column.
         */
        public static final Property IsSelected = new Property(13, Boolean.class, "isSelected", false, "isSelected");
        public static final Property IsVip = new Property(6, Boolean.TYPE, "isVip", false, "isVip");
        public static final Property Link = new Property(3, String.class, "link", false, "link");
        public static final Property Partsize = new Property(1, Integer.TYPE, "partsize", false, "partsize");
        public static final Property Title = new Property(2, String.class, "title", false, "title");
        public static final Property TocId = new Property(10, String.class, "tocId", false, "tocId");
        public static final Property Totalpage = new Property(0, Integer.TYPE, "totalpage", false, "totalpage");
        public static final Property Unreadble = new Property(4, Boolean.TYPE, "unreadble", false, "unreadble");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    public DownloadChapterInfoDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public DownloadChapterInfoDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The NOT NULL columns correspond to primitive fields, while TEXT columns and isSelected
        // accept NULL.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"DownloadChapterInfo\" (\"totalpage\" INTEGER NOT NULL ,\"partsize\" INTEGER NOT NULL ,\"title\" TEXT,\"link\" TEXT,\"unreadble\" INTEGER NOT NULL ,\"currency\" INTEGER NOT NULL ,\"isVip\" INTEGER NOT NULL ,\"chapterId\" TEXT,\"downloadedImageNums\" INTEGER NOT NULL ,\"chapterDnldStatus\" TEXT,\"tocId\" TEXT,\"downingChapterId\" TEXT,\"indx\" INTEGER NOT NULL ,\"isSelected\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DownloadChapterInfo\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DownloadChapterInfo entity) {
        // Clearing stops a skipped nullable parameter from keeping the previous row's value when
        // the statement is reused.
        stmt.clearBindings();
        stmt.bindLong(1, (long) entity.getTotalpage());
        stmt.bindLong(2, (long) entity.getPartsize());
        // getTitle returns "" for null, so this branch always binds; the same holds for link,
        // chapterId, chapterDnldStatus, tocId and downingChapterId.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(4, link);
        }
        // Booleans are stored as 1 or 0; for example, an unreadable chapter writes 1 into column
        // 5.
        stmt.bindLong(5, entity.getUnreadble() ? 1 : 0);
        stmt.bindLong(6, (long) entity.getCurrency());
        stmt.bindLong(7, entity.getIsVip() ? 1 : 0);
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(8, chapterId);
        }
        stmt.bindLong(9, (long) entity.getDownloadedImageNums());
        String chapterDnldStatus = entity.getChapterDnldStatus();
        if (chapterDnldStatus != null) {
            stmt.bindString(10, chapterDnldStatus);
        }
        String tocId = entity.getTocId();
        if (tocId != null) {
            stmt.bindString(11, tocId);
        }
        String downingChapterId = entity.getDowningChapterId();
        if (downingChapterId != null) {
            stmt.bindString(12, downingChapterId);
        }
        stmt.bindLong(13, (long) entity.getIndex());
        // Only isSelected can truly be null here, and then parameter 14 stays unbound, which
        // stores NULL.
        Boolean isSelected = entity.getIsSelected();
        if (isSelected != null) {
            stmt.bindLong(14, isSelected.booleanValue() ? 1 : 0);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DownloadChapterInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, (long) entity.getTotalpage());
        stmt.bindLong(2, (long) entity.getPartsize());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(4, link);
        }
        stmt.bindLong(5, entity.getUnreadble() ? 1 : 0);
        stmt.bindLong(6, (long) entity.getCurrency());
        stmt.bindLong(7, entity.getIsVip() ? 1 : 0);
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(8, chapterId);
        }
        stmt.bindLong(9, (long) entity.getDownloadedImageNums());
        String chapterDnldStatus = entity.getChapterDnldStatus();
        if (chapterDnldStatus != null) {
            stmt.bindString(10, chapterDnldStatus);
        }
        String tocId = entity.getTocId();
        if (tocId != null) {
            stmt.bindString(11, tocId);
        }
        String downingChapterId = entity.getDowningChapterId();
        if (downingChapterId != null) {
            stmt.bindString(12, downingChapterId);
        }
        stmt.bindLong(13, (long) entity.getIndex());
        Boolean isSelected = entity.getIsSelected();
        if (isSelected != null) {
            stmt.bindLong(14, isSelected.booleanValue() ? 1 : 0);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * Builds a new entity by passing all 14 columns positionally to the full constructor, so
     * offsets must stay in step with its argument order.
     */
    public DownloadChapterInfo readEntity(Cursor cursor, int offset) {
        boolean z;
        int i = offset + 0;
        int i2 = offset + 1;
        int i3 = offset + 2;
        int i4 = offset + 3;
        // Any nonzero stored value counts as true, so 1 or 2 in the unreadble column both read
        // back as true.
        if (cursor.getShort(offset + 4) != 0) {
            z = true;
        } else {
            z = false;
        }
        int i5 = offset + 7;
        int i6 = offset + 9;
        int i7 = offset + 10;
        int i8 = offset + 11;
        int i9 = offset + 13;
        // isSelected keeps three states: NULL becomes null, 0 becomes Boolean.FALSE and 1 becomes
        // Boolean.TRUE.
        return new DownloadChapterInfo(cursor.getInt(i), cursor.getInt(i2), cursor.isNull(i3) ? null : cursor.getString(i3), cursor.isNull(i4) ? null : cursor.getString(i4), z, cursor.getInt(offset + 5), cursor.getShort(offset + 6) != 0, cursor.isNull(i5) ? null : cursor.getString(i5), cursor.getInt(offset + 8), cursor.isNull(i6) ? null : cursor.getString(i6), cursor.isNull(i7) ? null : cursor.getString(i7), cursor.isNull(i8) ? null : cursor.getString(i8), cursor.getInt(offset + 12), cursor.isNull(i9) ? null : Boolean.valueOf(cursor.getShort(i9) != 0));
    }

    /**
     * Refills an existing entity in place with the same column mapping as the constructor path.
     */
    public void readEntity(Cursor cursor, DownloadChapterInfo entity, int offset) {
        boolean z;
        boolean z2;
        // bool stays null unless column offset + 13 holds a value, which preserves a NULL
        // selection.
        Boolean bool = null;
        entity.setTotalpage(cursor.getInt(offset + 0));
        entity.setPartsize(cursor.getInt(offset + 1));
        int i = offset + 2;
        // str is reused for link and set only when that column is not NULL.
        String str = null;
        entity.setTitle(cursor.isNull(i) ? null : cursor.getString(i));
        int i2 = offset + 3;
        if (!cursor.isNull(i2)) {
            str = cursor.getString(i2);
        }
        entity.setLink(str);
        if (cursor.getShort(offset + 4) != 0) {
            z = true;
        } else {
            z = false;
        }
        entity.setUnreadble(z);
        entity.setCurrency(cursor.getInt(offset + 5));
        if (cursor.getShort(offset + 6) != 0) {
            z2 = true;
        } else {
            z2 = false;
        }
        entity.setIsVip(z2);
        int i3 = offset + 7;
        entity.setChapterId(cursor.isNull(i3) ? null : cursor.getString(i3));
        entity.setDownloadedImageNums(cursor.getInt(offset + 8));
        int i4 = offset + 9;
        entity.setChapterDnldStatus(cursor.isNull(i4) ? null : cursor.getString(i4));
        int i5 = offset + 10;
        entity.setTocId(cursor.isNull(i5) ? null : cursor.getString(i5));
        int i6 = offset + 11;
        entity.setDowningChapterId(cursor.isNull(i6) ? null : cursor.getString(i6));
        // The index value comes from the indx column at offset + 12.
        entity.setIndex(cursor.getInt(offset + 12));
        int i7 = offset + 13;
        if (!cursor.isNull(i7)) {
            bool = Boolean.valueOf(cursor.getShort(i7) != 0);
        }
        entity.setIsSelected(bool);
    }

    @Override
    public final Void updateKeyAfterInsert(DownloadChapterInfo entity, long rowId) {
        return null;
    }

    public Void getKey(DownloadChapterInfo entity) {
        return null;
    }

    /**
     * Returns false for every entity, consistent with getKey returning null.
     */
    public boolean hasKey(DownloadChapterInfo entity) {
        return false;
    }
}
