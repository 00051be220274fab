/*
 * Maps DirectAdShowBean objects to rows of the directad_show table, keyed by the advertid string.
 * Column positions are fixed as advertid 0, adposition 1, date 2, showNum 3, created 4.
 * createTable, both readEntity methods, both bindValues methods and Properties all depend on that
 * order, and each bind index is one higher than its column position. Because the key is a text
 * column and not the row id, an insert never changes an entity's key.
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

public class DirectAdShowBeanDao extends AbstractDao<DirectAdShowBean, String> {
    public static final String TABLENAME = "directad_show";

    /**
     * advertid is the NOT NULL primary key and showNum is NOT NULL, so SQLite rejects any row
     * without an advertid.
     */
    public static void createTable(Database database, boolean ifNotExists) {
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE ");
        sql.append(ifNotExists ? "IF NOT EXISTS " : "");
        sql.append("\"directad_show\" (\"advertid\" TEXT PRIMARY KEY NOT NULL ,\"adposition\" TEXT,\"date\" TEXT,\"showNum\" INTEGER NOT NULL ,\"created\" INTEGER);");
        database.execSQL(sql.toString());
    }

    public static void dropTable(Database database, boolean ifExists) {
        StringBuilder sql = new StringBuilder();
        sql.append("DROP TABLE ");
        sql.append(ifExists ? "IF EXISTS " : "");
        sql.append("\"directad_show\"");
        database.execSQL(sql.toString());
    }

    public DirectAdShowBeanDao(DaoConfig config) {
        super(config);
    }

    public DirectAdShowBeanDao(DaoConfig config, DaoSession session) {
        super(config, session);
    }

    @Override
    public String getKey(DirectAdShowBean bean) {
        // Returns null for a null bean instead of throwing, while hasKey below needs a non-null
        // bean.
        return bean != null ? bean.getAdvertid() : null;
    }

    @Override
    public boolean hasKey(DirectAdShowBean bean) {
        return bean.getAdvertid() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final String updateKeyAfterInsert(DirectAdShowBean bean, long rowId) {
        // advertid is the primary key, so the SQLite row id is ignored and the existing advertid
        // is returned.
        return bean.getAdvertid();
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        offset += 0;
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public DirectAdShowBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor. With offset 0, created is
        // read from column 4; with offset 3 (three other columns first), it is read from column 7.
        int createdIndex = offset + 4;
        Date created;
        if (cursor.isNull(createdIndex)) {
            created = null;
        } else {
            created = new Date(cursor.getLong(createdIndex));
        }
        // showNum is read with getInt and no null check, which relies on the NOT NULL column. The
        // three text columns become null when they hold SQL NULL.
        return new DirectAdShowBean(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.getInt(offset + 3), created);
    }

    @Override
    public void readEntity(Cursor cursor, DirectAdShowBean bean, int offset) {
        // Refills an existing bean in place, column by column, in the same order as the readEntity
        // that builds a new bean. value is reused for each of the three text columns.
        int base = offset + 0;
        int index = base;
        String value;
        if (cursor.isNull(index)) {
            value = null;
        } else {
            value = cursor.getString(index);
        }
        bean.setAdvertid(value);
        index = base + 1;
        if (cursor.isNull(index)) {
            value = null;
        } else {
            value = cursor.getString(index);
        }

        bean.setAdposition(value);
        index = base + 2;
        if (cursor.isNull(index)) {
            value = null;
        } else {
            value = cursor.getString(index);
        }

        bean.setDate(value);
        bean.setShowNum(cursor.getInt(base + 3));
        index = base + 4;
        Date created;
        if (cursor.isNull(index)) {
            created = null;
        } else {
            created = new Date(cursor.getLong(index));
        }

        bean.setCreated(created);
    }

    @Override
    public final void bindValues(DatabaseStatement statement, DirectAdShowBean bean) {
        // Clearing is needed because the statement is reused across entities. A null field below
        // is simply skipped, and only the cleared slot makes it go in as NULL instead of the
        // previous entity's value.
        statement.clearBindings();
        String value = bean.getAdvertid();
        if (value != null) {
            statement.bindString(1, value);
        }

        value = bean.getAdposition();
        if (value != null) {
            statement.bindString(2, value);
        }

        value = bean.getDate();
        if (value != null) {
            statement.bindString(3, value);
        }

        // Always bound, so an unset count is stored as 0.
        statement.bindLong(4, (long) bean.getShowNum());
        Date created = bean.getCreated();
        if (created != null) {
            statement.bindLong(5, created.getTime());
        }

    }

    @Override
    public final void bindValues(SQLiteStatement statement, DirectAdShowBean bean) {
        // Same binding as the DatabaseStatement overload, but for the raw Android statement type.
        // The two must stay identical so rows match whichever path writes them.
        statement.clearBindings();
        String value = bean.getAdvertid();
        if (value != null) {
            statement.bindString(1, value);
        }

        value = bean.getAdposition();
        if (value != null) {
            statement.bindString(2, value);
        }

        value = bean.getDate();
        if (value != null) {
            statement.bindString(3, value);
        }

        statement.bindLong(4, (long) bean.getShowNum());
        Date created = bean.getCreated();
        if (created != null) {
            statement.bindLong(5, created.getTime());
        }

    }

    /**
     * Column descriptors used to build queries. The first argument is the column position in the
     * layout above, and only Advertid is flagged as the primary key.
     */
    public static class Properties {
        public static final Property Advertid = new Property(0, String.class, "advertid", true, "advertid");
        public static final Property Adposition = new Property(1, String.class, "adposition", false, "adposition");
        public static final Property Created = new Property(4, Date.class, "created", false, "created");
        public static final Property Date = new Property(2, String.class, "date", false, "date");
        public static final Property ShowNum = new Property(3, Integer.TYPE, "showNum", false, "showNum");
    }
}
