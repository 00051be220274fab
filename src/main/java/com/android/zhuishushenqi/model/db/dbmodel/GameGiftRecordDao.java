/*
 * Stores GameGiftRecord objects in the three-column GameGiftRecord table through greenDAO. The
 * columns userId, giftId and giftCode map to bind slots 1 to 3 and cursor offsets +0 to +2. The
 * bindValues overloads fill an insert statement, and the two readEntity overloads either build a
 * new record or refill an existing one. Because the key type is Void and the key methods return
 * null or false, rows cannot be fetched, updated or deleted by key.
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
 * Void as the key type gives records no identity, so duplicate gift rows are possible.
 */
public class GameGiftRecordDao extends AbstractDao<GameGiftRecord, Void> {
    public static final String TABLENAME = "GameGiftRecord";

    public static class Properties {
        /**
         * Ordinals are column positions from createTable. For example, GiftCode is 2, which means
         * bind slot 3 and cursor column offset + 2.
         */
        public static final Property GiftCode = new Property(2, String.class, "giftCode", false, "giftCode");
        public static final Property GiftId = new Property(1, String.class, "giftId", false, "giftId");
        public static final Property UserId = new Property(0, String.class, "userId", false, "userId");
    }

    public static void createTable(Database database, boolean ifNotExists) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(ifNotExists ? "IF NOT EXISTS " : "");
        // All three columns are nullable TEXT with no key or uniqueness constraint.
        sb.append("\"GameGiftRecord\" (\"userId\" TEXT,\"giftId\" TEXT,\"giftCode\" TEXT);");
        database.execSQL(sb.toString());
    }

    public static void dropTable(Database database, boolean ifExists) {
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("\"GameGiftRecord\"");
        // With ifExists false, dropping a missing table makes SQLite report an error.
        database.execSQL(sb.toString());
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final Void updateKeyAfterInsert(GameGiftRecord gameGiftRecord, long rowId) {
        return null;
    }

    public GameGiftRecordDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public GameGiftRecordDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final void bindValues(SQLiteStatement sQLiteStatement, GameGiftRecord gameGiftRecord) {
        // Clearing first keeps values from the statement's previous use out of this insert.
        sQLiteStatement.clearBindings();
        String userId = gameGiftRecord.getUserId();
        // Since getUserId never returns null, this branch always runs. The same holds for giftId
        // and giftCode, so a missing value is stored as "" rather than NULL.
        if (userId != null) {
            sQLiteStatement.bindString(1, userId);
        }
        String giftId = gameGiftRecord.getGiftId();
        if (giftId != null) {
            sQLiteStatement.bindString(2, giftId);
        }
        String giftCode = gameGiftRecord.getGiftCode();
        if (giftCode != null) {
            sQLiteStatement.bindString(3, giftCode);
        }
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final void bindValues(DatabaseStatement databaseStatement, GameGiftRecord gameGiftRecord) {
        databaseStatement.clearBindings();
        String userId = gameGiftRecord.getUserId();
        if (userId != null) {
            databaseStatement.bindString(1, userId);
        }
        String giftId = gameGiftRecord.getGiftId();
        if (giftId != null) {
            databaseStatement.bindString(2, giftId);
        }
        String giftCode = gameGiftRecord.getGiftCode();
        if (giftCode != null) {
            databaseStatement.bindString(3, giftCode);
        }
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public Void getKey(GameGiftRecord gameGiftRecord) {
        return null;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public boolean hasKey(GameGiftRecord gameGiftRecord) {
        return false;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public GameGiftRecord readEntity(Cursor cursor, int offset) {
        int userIdIndex = offset + 0;
        // giftCode starts as null and is only set if its column is non-NULL, matching what the two
        // ternaries above do for the other fields.
        String giftCode = null;
        String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
        int giftIdIndex = offset + 1;
        String giftId = cursor.isNull(giftIdIndex) ? null : cursor.getString(giftIdIndex);
        int giftCodeIndex = offset + 2;
        if (!cursor.isNull(giftCodeIndex)) {
            giftCode = cursor.getString(giftCodeIndex);
        }
        return new GameGiftRecord(userId, giftId, giftCode);
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public void readEntity(Cursor cursor, GameGiftRecord gameGiftRecord, int offset) {
        String userId;
        String giftId;
        int userIdIndex = offset + 0;
        String giftCode = null;
        if (cursor.isNull(userIdIndex)) {
            userId = null;
        } else {
            userId = cursor.getString(userIdIndex);
        }
        gameGiftRecord.setUserId(userId);
        int giftIdIndex = offset + 1;
        if (cursor.isNull(giftIdIndex)) {
            giftId = null;
        } else {
            giftId = cursor.getString(giftIdIndex);
        }
        gameGiftRecord.setGiftId(giftId);
        int giftCodeIndex = offset + 2;
        if (!cursor.isNull(giftCodeIndex)) {
            giftCode = cursor.getString(giftCodeIndex);
        }
        gameGiftRecord.setGiftCode(giftCode);
    }
}
