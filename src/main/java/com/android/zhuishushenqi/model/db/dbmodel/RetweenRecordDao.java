/*
 * Maps RetweenRecord pairs onto a two-column RetweenRecord table that has no primary key, so
 * greenDAO is given Void as the key type. The key methods return only null or false. There is no
 * uniqueness constraint, so the same userId and tweetId pair can be stored more than once. Column
 * positions in Properties, createTable, both bindValues overloads and both readEntity overloads
 * must stay aligned.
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
 * DAO for table "RetweenRecord".
 */
public class RetweenRecordDao extends AbstractDao<RetweenRecord, Void> {

    public static final String TABLENAME = "RetweenRecord";

    /**
     * Properties of entity RetweenRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Both properties pass false as the primary-key flag. Each ordinal equals the cursor
         * offset and is one less than the bind index.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "userId");
        public final static Property TweetId = new Property(1, String.class, "tweetId", false, "tweetId");
    }

    public RetweenRecordDao(DaoConfig config) {
        super(config);
    }

    public RetweenRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Neither column is NOT NULL or UNIQUE, so duplicate rows and empty rows are both
        // accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"RetweenRecord\" (" + //
                "\"userId\" TEXT," + // 0: userId
                "\"tweetId\" TEXT);"); // 1: tweetId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RetweenRecord\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, RetweenRecord entity) {
        // Clears values left from the previous use of this reused statement, so any column not
        // bound below becomes NULL.
        stmt.clearBindings();

        // getUserId returns "" for a null field, so this branch always binds, and a record with no
        // user id is stored as an empty string, not NULL. getTweetId behaves the same way.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        String tweetId = entity.getTweetId();
        if (tweetId != null) {
            stmt.bindString(2, tweetId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, RetweenRecord entity) {
        stmt.clearBindings();

        // Same mapping as the DatabaseStatement overload, for a raw SQLiteStatement; the two must
        // stay identical.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        String tweetId = entity.getTweetId();
        if (tweetId != null) {
            stmt.bindString(2, tweetId);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is nothing to read and every row reports a null
        // key.
        return null;
    }

    @Override
    public RetweenRecord readEntity(Cursor cursor, int offset) {
        // Column offset+0 holds userId and offset+1 holds tweetId, matching the ordinals in
        // Properties.
        RetweenRecord entity = new RetweenRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // tweetId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RetweenRecord entity, int offset) {
        // Overwrites both fields of an existing instance using the same offsets as the constructor
        // form.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTweetId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public final Void updateKeyAfterInsert(RetweenRecord entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(RetweenRecord entity) {
        return null;
    }

    /**
     * Always false, because the entity has no key field.
     */
    @Override
    public boolean hasKey(RetweenRecord entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Reports that instances can be modified in place, which the setter-based readEntity
        // relies on.
        return true;
    }

}
