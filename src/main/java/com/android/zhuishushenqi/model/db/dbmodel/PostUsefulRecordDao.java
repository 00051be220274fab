/*
 * Persists PostUsefulRecord objects to the PostUsefulRecord table through greenDAO. The table has
 * three columns, userId, postId and type, with no primary key and no index, so the schema allows
 * duplicate (userId, postId) rows. bindValues writes the fields by 1-based index and readEntity
 * reads them back from cursor columns counted from an offset. The key methods report that no
 * entity has a key.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PostUsefulRecordDao extends AbstractDao<PostUsefulRecord, Void> {

    public static final String TABLENAME = "PostUsefulRecord";

    /**
     * Properties of entity PostUsefulRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 fix the column order, used as bind index ordinal + 1 and as cursor
         * column offset + ordinal.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "userId");
        public final static Property PostId = new Property(1, String.class, "postId", false, "postId");
        public final static Property Type = new Property(2, int.class, "type", false, "type");
    }


    public PostUsefulRecordDao(DaoConfig config) {
        super(config);
    }
    
    public PostUsefulRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PostUsefulRecord\" (" + //
                "\"userId\" TEXT," + // 0: userId
                "\"postId\" TEXT," + // 1: postId
                "\"type\" INTEGER NOT NULL );"); // 2: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PostUsefulRecord\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PostUsefulRecord entity) {
        stmt.clearBindings();
 
        // getUserId and getPostId return an empty string for a null field, so these null checks
        // always pass and a missing id is stored as '' rather than NULL.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String postId = entity.getPostId();
        if (postId != null) {
            stmt.bindString(2, postId);
        }
        // type is an int and always bound; a record built with the no-argument constructor stores
        // 0.
        stmt.bindLong(3, entity.getType());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, PostUsefulRecord entity) {
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String postId = entity.getPostId();
        if (postId != null) {
            stmt.bindString(2, postId);
        }
        stmt.bindLong(3, entity.getType());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public PostUsefulRecord readEntity(Cursor cursor, int offset) {
        // SQL NULL ids are read back as null, yet the entity's getters still return '' for them,
        // so callers see the same value either way.
        PostUsefulRecord entity = new PostUsefulRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // postId
            cursor.getInt(offset + 2) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PostUsefulRecord entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPostId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
     }
    
    /**
     * The rowid is dropped since the entity has no key field.
     */
    @Override
    public final Void updateKeyAfterInsert(PostUsefulRecord entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(PostUsefulRecord entity) {
        return null;
    }

    @Override
    public boolean hasKey(PostUsefulRecord entity) {
        // Every entity is reported as keyless, so none can be tracked by key.
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
