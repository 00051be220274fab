/*
 * Maps SplashRecord to the "SplashRecord" SQLite table through greenDAO, keyed by the text column
 * splashId. Writes go through bindValues, which fills statement parameters 1 to 7 in column order.
 * Reads go through readEntity, which takes cursor columns offset+0 to offset+6 in that same order.
 * The Properties ordinals 0 to 6 name those same columns, so adding or moving a column means
 * changing the schema, both bindValues overloads, both readEntity methods and Properties together.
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

public class SplashRecordDao extends AbstractDao<SplashRecord, String> {

    public static final String TABLENAME = "SplashRecord";

    public SplashRecordDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public SplashRecordDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // splashId is the primary key, and isShow is NOT NULL. The start and end dates are INTEGER
        // columns holding epoch milliseconds and may be NULL.
        db.execSQL("CREATE TABLE "
            + (ifNotExists ? "IF NOT EXISTS " : "")
            + "\"SplashRecord\" (\"splashId\" TEXT PRIMARY KEY NOT NULL ,\"link\" TEXT,\"img3x4\" TEXT,\"insideLink\" TEXT,\"start\" INTEGER,\"end\" INTEGER,\"isShow\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE "
            + (ifExists ? "IF EXISTS " : "")
            + "\"SplashRecord\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SplashRecord entity) {
        // The statement is reused between entities, so clearing first makes any parameter skipped
        // below NULL instead of a value left over from the last row.
        stmt.clearBindings();
        String splashId = entity.getSplashId();
        // getSplashId returns "" for a null id, so this branch always binds. A record with no id
        // is stored under the key "".
        if (splashId != null) {
            stmt.bindString(1, splashId);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(2, link);
        }

        String img3x4 = entity.getImg3x4();
        if (img3x4 != null) {
            stmt.bindString(3, img3x4);
        }

        String insideLink = entity.getInsideLink();
        if (insideLink != null) {
            stmt.bindString(4, insideLink);
        }

        Date start = entity.getStart();
        if (start != null) {
            // A null start is left unbound and stored as NULL; otherwise it is stored as
            // milliseconds, e.g. a Date of 1000 ms becomes 1000.
            stmt.bindLong(5, start.getTime());
        }

        Date end = entity.getEnd();
        if (end != null) {
            stmt.bindLong(6, end.getTime());
        }
        // Always bound as 1 or 0, which satisfies the NOT NULL isShow column.
        stmt.bindLong(7, entity.getIsShow() ? 1L : 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SplashRecord entity) {
        stmt.clearBindings();
        String splashId = entity.getSplashId();
        if (splashId != null) {
            stmt.bindString(1, splashId);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(2, link);
        }

        String img3x4 = entity.getImg3x4();
        if (img3x4 != null) {
            stmt.bindString(3, img3x4);
        }

        String insideLink = entity.getInsideLink();
        if (insideLink != null) {
            stmt.bindString(4, insideLink);
        }

        Date start = entity.getStart();
        if (start != null) {
            stmt.bindLong(5, start.getTime());
        }

        Date end = entity.getEnd();
        if (end != null) {
            stmt.bindLong(6, end.getTime());
        }
        stmt.bindLong(7, entity.getIsShow() ? 1L : 0L);
    }

    @Override
    public String readKey(Cursor cursor, int index) {
        // The key is the first column of the row, read at the given index.
        return cursor.isNull(index + 0) ? null : cursor.getString(index + 0);
    }

    @Override
    public SplashRecord readEntity(Cursor cursor, int offset) {
        // A NULL date column becomes a null Date rather than the epoch, and a NULL string column
        // becomes null, which the getters then report as "".
        SplashRecord entity = new SplashRecord(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)),
            cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)),
            cursor.getShort(offset + 6) != 0
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SplashRecord entity, int offset) {
        entity.setSplashId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLink(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImg3x4(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInsideLink(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStart(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
        entity.setEnd(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.setIsShow(cursor.getShort(offset + 6) != 0);
    }

    @Override
    public final String updateKeyAfterInsert(SplashRecord entity, long rowId) {
        // The key is the text id, not the SQLite row id, so rowId is ignored and the entity's own
        // id is returned.
        return entity.getSplashId();
    }

    @Override
    public String getKey(SplashRecord entity) {
        if (entity != null) {
            return entity.getSplashId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SplashRecord entity) {
        // getSplashId never returns null, so this is true for any record, including one whose id
        // field was never set.
        return entity.getSplashId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Each Property's ordinal equals its cursor offset and is one less than its bind position;
     * only SplashId is flagged as the primary key.
     */
    public static class Properties {

        public final static Property SplashId = new Property(0, String.class, "splashId", true,
            "splashId");
        public final static Property Link = new Property(1, String.class, "link", false, "link");
        public final static Property Img3x4 = new Property(2, String.class, "img3x4", false,
            "img3x4");
        public final static Property InsideLink = new Property(3, String.class, "insideLink",
            false, "insideLink");
        public final static Property Start = new Property(4, Date.class, "start", false,
            "start");
        public final static Property End = new Property(5, Date.class, "end", false, "end");
        public final static Property IsShow = new Property(6, boolean.class, "isShow", false,
            "isShow");
    }
}
