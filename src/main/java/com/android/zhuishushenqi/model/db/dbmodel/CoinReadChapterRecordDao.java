/*
 * Maps CoinReadChapterRecord objects to a two-column table through greenDAO. createTable and
 * dropTable build their SQL from TABLENAME. bindValues writes chapterId and readTimeSTamp into
 * statement positions 1 and 2, and readEntity reads them back from cursor columns offset+0 and
 * offset+1. The table declares no key column, so readKey, getKey and updateKeyAfterInsert return
 * null and hasKey returns false.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CoinReadChapterRecordDao extends AbstractDao<CoinReadChapterRecord, Void> {

    public static final String TABLENAME = "CoinReadChapterRecord";

    public static class Properties {
        /**
         * Ordinals 0 and 1 match the column positions in createTable, bindValues and readEntity.
         */
        public static final Property ChapterId     = new Property(0, String.class, "chapterId", false, "chapterId");
        public static final Property ReadTimeSTamp = new Property(1, long.class, "readTimeSTamp", false, "readTimeSTamp");
    }


    public CoinReadChapterRecordDao(DaoConfig config) {
        super(config);
    }

    public CoinReadChapterRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Building the quoted name from TABLENAME keeps createTable and dropTable pointed at the
        // same table.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"chapterId\" TEXT," + // 0: chapterId
                "\"readTimeSTamp\" INTEGER NOT NULL );"); // 1: readTimeSTamp
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CoinReadChapterRecord entity) {
        // Clearing first lets a null chapterId stay SQL NULL, not the prior row's value.
        stmt.clearBindings();

        String                                  chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(1, chapterId);
        }
        // The readTimeSTamp column is NOT NULL, so every insert needs this binding.
        stmt.bindLong(2, entity.getReadTimeSTamp());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CoinReadChapterRecord entity) {
        stmt.clearBindings();

        String                                  chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(1, chapterId);
        }
        stmt.bindLong(2, entity.getReadTimeSTamp());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public CoinReadChapterRecord readEntity(Cursor cursor, int offset) {
        CoinReadChapterRecord entity = new CoinReadChapterRecord(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // chapterId
                cursor.getLong(offset + 1) // readTimeSTamp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CoinReadChapterRecord entity, int offset) {
        // Overwrites both fields of an existing entity, including a null chapterId.
        entity.setChapterId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setReadTimeSTamp(cursor.getLong(offset + 1));
    }

    @Override
    public Void getKey(CoinReadChapterRecord entity) {
        return null;
    }

    @Override
    public boolean hasKey(CoinReadChapterRecord entity) {
        return false;
    }

    @Override
    public final Void updateKeyAfterInsert(CoinReadChapterRecord entity, long rowId) {
        return null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
