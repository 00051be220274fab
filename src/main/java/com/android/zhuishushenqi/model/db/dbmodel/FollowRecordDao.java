/*
 * Maps FollowRecord objects to the two-column FollowRecord table through greenDAO. Bind slots 1
 * and 2 and cursor offsets +0 and +1 follow the userId, followedId order set by createTable. There
 * is no key, so records are only inserted and queried, never located by identity.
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
 * Using Void as the key type means greenDAO has no identity for a FollowRecord, so the same pair
 * can be stored more than once.
 */
public class FollowRecordDao extends AbstractDao<FollowRecord, Void> {
    public static final String TABLENAME = "FollowRecord";

    /**
     * Ordinals give the column positions, with userId first at 0 and followedId second at 1, even
     * though they are declared in the reverse order.
     */
    public static class Properties {
        public static final Property FollowedId = new Property(1, String.class, "followedId", false, "followedId");
        public static final Property UserId = new Property(0, String.class, "userId", false, "userId");
    }

    public static void createTable(Database database, boolean ifNotExists) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(ifNotExists ? "IF NOT EXISTS " : "");
        // Both columns are plain TEXT with no key, uniqueness or NOT NULL constraint.
        sb.append("\"FollowRecord\" (\"userId\" TEXT,\"followedId\" TEXT);");
        database.execSQL(sb.toString());
    }

    public static void dropTable(Database database, boolean ifExists) {
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("\"FollowRecord\"");
        database.execSQL(sb.toString());
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final Void updateKeyAfterInsert(FollowRecord followRecord, long rowId) {
        return null;
    }

    public FollowRecordDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public FollowRecordDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final void bindValues(SQLiteStatement sQLiteStatement, FollowRecord followRecord) {
        // Bindings from an earlier use of the reused statement are cleared before this record's
        // values are bound.
        sQLiteStatement.clearBindings();
        String userId = followRecord.getUserId();
        // getUserId returns "" instead of null, so this check always passes. A record with a null
        // userId is therefore stored as an empty string, not as SQL NULL.
        if (userId != null) {
            sQLiteStatement.bindString(1, userId);
        }
        String followedId = followRecord.getFollowedId();
        if (followedId != null) {
            sQLiteStatement.bindString(2, followedId);
        }
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final void bindValues(DatabaseStatement databaseStatement, FollowRecord followRecord) {
        databaseStatement.clearBindings();
        String userId = followRecord.getUserId();
        if (userId != null) {
            databaseStatement.bindString(1, userId);
        }
        String followedId = followRecord.getFollowedId();
        if (followedId != null) {
            databaseStatement.bindString(2, followedId);
        }
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public Void getKey(FollowRecord followRecord) {
        return null;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public boolean hasKey(FollowRecord followRecord) {
        return false;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public FollowRecord readEntity(Cursor cursor, int offset) {
        int userIdIndex = offset + 0;
        String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
        int followedIdIndex = offset + 1;
        return new FollowRecord(userId, cursor.isNull(followedIdIndex) ? null : cursor.getString(followedIdIndex));
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public void readEntity(Cursor cursor, FollowRecord followRecord, int offset) {
        String userId;
        int userIdIndex = offset + 0;
        String followedId = null;
        if (cursor.isNull(userIdIndex)) {
            userId = null;
        } else {
            userId = cursor.getString(userIdIndex);
        }
        followRecord.setUserId(userId);
        int followedIdIndex = offset + 1;
        // followedId starts as null and is replaced only when the column is non-NULL, which has
        // the same effect as the explicit branch used for userId.
        if (!cursor.isNull(followedIdIndex)) {
            followedId = cursor.getString(followedIdIndex);
        }
        followRecord.setFollowedId(followedId);
    }
}
