/*
 * Maps BookCityTabsInfo entities to and from the BookCityTabsInfo table for greenDAO, for a table
 * that has no primary key. Property ordinals, the CREATE TABLE order, the 1-based bind indexes and
 * the 0-based cursor offsets line up column by column, and they have to change together. Because
 * the key type is Void, readKey, getKey and updateKeyAfterInsert always return null and hasKey
 * returns false. Rows are therefore reached only through queries on column values, not by key.
 * Java field names differ from column names (tabId is stored as tab_id), and Properties carries
 * both.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BookCityTabsInfo".
*/
public class BookCityTabsInfoDao extends AbstractDao<BookCityTabsInfo, Void> {

    /**
     * Table name used by greenDAO; it must equal the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "BookCityTabsInfo";

    /**
     * Properties of entity BookCityTabsInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The false flag marks every property as non-key. The last argument is the SQL column
         * name, so QueryBuilder conditions on TabId target tab_id.
         */
        public final static Property TabId = new Property(0, String.class, "tabId", false, "tab_id");
        public final static Property TabTitle = new Property(1, String.class, "tabTitle", false, "tab_title");
        public final static Property TabAlias = new Property(2, String.class, "tabAlias", false, "tab_alias");
        public final static Property TabType = new Property(3, int.class, "tabType", false, "tab_type");
        public final static Property TabOrder = new Property(4, int.class, "tabOrder", false, "tab_order");
        /**
         * The column name keeps the camel-case spelling tab_canEdit and must match createTable
         * exactly.
         */
        public final static Property TabCanEdit = new Property(5, int.class, "tabCanEdit", false, "tab_canEdit");
        public final static Property TabState = new Property(6, int.class, "tabState", false, "tab_state");
        public final static Property TabPromotion = new Property(7, String.class, "tabPromotion", false, "tab_promotion");
    }


    public BookCityTabsInfoDao(DaoConfig config) {
        super(config);
    }
    
    public BookCityTabsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is a key or UNIQUE, so several rows with the same tab_id can coexist. The four
        // int columns are NOT NULL, while the text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BookCityTabsInfo\" (" + //
                "\"tab_id\" TEXT," + // 0: tabId
                "\"tab_title\" TEXT," + // 1: tabTitle
                "\"tab_alias\" TEXT," + // 2: tabAlias
                "\"tab_type\" INTEGER NOT NULL ," + // 3: tabType
                "\"tab_order\" INTEGER NOT NULL ," + // 4: tabOrder
                "\"tab_canEdit\" INTEGER NOT NULL ," + // 5: tabCanEdit
                "\"tab_state\" INTEGER NOT NULL ," + // 6: tabState
                "\"tab_promotion\" TEXT);"); // 7: tabPromotion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does nothing rather than failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BookCityTabsInfo\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BookCityTabsInfo entity) {
        // Needed because null strings are skipped below; otherwise a reused statement would keep
        // the previous entity's text in that slot.
        stmt.clearBindings();
 
        String tabId = entity.getTabId();
        if (tabId != null) {
            stmt.bindString(1, tabId);
        }
 
        String tabTitle = entity.getTabTitle();
        if (tabTitle != null) {
            stmt.bindString(2, tabTitle);
        }
 
        String tabAlias = entity.getTabAlias();
        if (tabAlias != null) {
            stmt.bindString(3, tabAlias);
        }
        // Ints are always bound, so a tabType of 4 goes to parameter 4 as 4L.
        stmt.bindLong(4, entity.getTabType());
        stmt.bindLong(5, entity.getTabOrder());
        stmt.bindLong(6, entity.getTabCanEdit());
        stmt.bindLong(7, entity.getTabState());
 
        // Promotion text is the last column, parameter 8; a null value leaves it NULL.
        String tabPromotion = entity.getTabPromotion();
        if (tabPromotion != null) {
            stmt.bindString(8, tabPromotion);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BookCityTabsInfo entity) {
        // Mirror of the DatabaseStatement overload; both must bind the same indexes.
        stmt.clearBindings();
 
        String tabId = entity.getTabId();
        if (tabId != null) {
            stmt.bindString(1, tabId);
        }
 
        String tabTitle = entity.getTabTitle();
        if (tabTitle != null) {
            stmt.bindString(2, tabTitle);
        }
 
        String tabAlias = entity.getTabAlias();
        if (tabAlias != null) {
            stmt.bindString(3, tabAlias);
        }
        stmt.bindLong(4, entity.getTabType());
        stmt.bindLong(5, entity.getTabOrder());
        stmt.bindLong(6, entity.getTabCanEdit());
        stmt.bindLong(7, entity.getTabState());
 
        String tabPromotion = entity.getTabPromotion();
        if (tabPromotion != null) {
            stmt.bindString(8, tabPromotion);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so nothing is read and null is returned.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public BookCityTabsInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order: at offset 0, tab_id is read from position 0
        // and tab_promotion from position 7. The parsed promotion object is not built here.
        BookCityTabsInfo entity = new BookCityTabsInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // tabId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tabTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tabAlias
            cursor.getInt(offset + 3), // tabType
            cursor.getInt(offset + 4), // tabOrder
            cursor.getInt(offset + 5), // tabCanEdit
            cursor.getInt(offset + 6), // tabState
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // tabPromotion
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BookCityTabsInfo entity, int offset) {
        // Overwrites all eight persisted fields of the given instance; mPagePromotion is left as
        // it was.
        entity.setTabId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTabTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTabAlias(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTabType(cursor.getInt(offset + 3));
        entity.setTabOrder(cursor.getInt(offset + 4));
        entity.setTabCanEdit(cursor.getInt(offset + 5));
        entity.setTabState(cursor.getInt(offset + 6));
        entity.setTabPromotion(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    public final Void updateKeyAfterInsert(BookCityTabsInfo entity, long rowId) {
        // The table has no primary key
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(BookCityTabsInfo entity) {
        // Null for every entity, because the table has no key.
        return null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public boolean hasKey(BookCityTabsInfo entity) {
        // Always false, so no entity is treated as having a key.
        return false;
    }

}
