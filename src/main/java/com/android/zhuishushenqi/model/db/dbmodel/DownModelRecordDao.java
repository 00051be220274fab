/*
 * Maps DownModelRecord objects to and from the "DownModelRecord" SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the three-column schema. The two bindValues
 * overloads write an entity's fields into statement parameters 1 to 3 in column order. The
 * readEntity overloads read the same columns back from a cursor, starting at a given offset. The
 * table has no key column, so every key method here returns null or false.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DownModelRecordDao extends AbstractDao<DownModelRecord, Void> {
    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "DownModelRecord";

    /**
     * Each Property ordinal equals the column's position in createTable and its offset in
     * readEntity, so all three must change together.
     */
    public static class Properties {
        public static final Property Font_type_name = new Property(0, String.class, "font_type_name", false, "font_type_name");
        public static final Property Start_pos = new Property(1, Integer.TYPE, "start_pos", false, "start_pos");
        public static final Property Compelete_size = new Property(2, Integer.TYPE, "compelete_size", false, "compelete_size");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    public DownModelRecordDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public DownModelRecordDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Only font_type_name may be NULL; the two int columns are NOT NULL because the entity
        // holds them as primitives.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"DownModelRecord\" (\"font_type_name\" TEXT,\"start_pos\" INTEGER NOT NULL ,\"compelete_size\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DownModelRecord\"");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DownModelRecord entity) {
        // Clearing first matters when a statement is reused: a null font_type_name leaves
        // parameter 1 unbound, so it is stored as NULL instead of the previous row's string.
        stmt.clearBindings();
        String font_type_name = entity.getFont_type_name();
        if (font_type_name != null) {
            stmt.bindString(1, font_type_name);
        }
        // The int values are widened to long for bindLong; for example, 4096 is bound as 4096L.
        stmt.bindLong(2, (long) entity.getStart_pos());
        stmt.bindLong(3, (long) entity.getCompelete_size());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DownModelRecord entity) {
        stmt.clearBindings();
        String font_type_name = entity.getFont_type_name();
        if (font_type_name != null) {
            stmt.bindString(1, font_type_name);
        }
        stmt.bindLong(2, (long) entity.getStart_pos());
        stmt.bindLong(3, (long) entity.getCompelete_size());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    public DownModelRecord readEntity(Cursor cursor, int offset) {
        // Only column 0 is checked for NULL; columns 1 and 2 are NOT NULL and are read directly.
        return new DownModelRecord(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), cursor.getInt(offset + 1), cursor.getInt(offset + 2));
    }

    public void readEntity(Cursor cursor, DownModelRecord entity, int offset) {
        // z is true when font_type_name is NULL, so the entity gets null rather than a string from
        // the cursor.
        boolean z = false;
        if (cursor.isNull(offset + 0)) {
            z = true;
        }
        entity.setFont_type_name(z ? null : cursor.getString(offset + 0));
        entity.setStart_pos(cursor.getInt(offset + 1));
        entity.setCompelete_size(cursor.getInt(offset + 2));
    }

    @Override
    public final Void updateKeyAfterInsert(DownModelRecord entity, long rowId) {
        return null;
    }

    public Void getKey(DownModelRecord entity) {
        return null;
    }

    /**
     * Reports no key for every entity, matching getKey's null.
     */
    public boolean hasKey(DownModelRecord entity) {
        return false;
    }
}
