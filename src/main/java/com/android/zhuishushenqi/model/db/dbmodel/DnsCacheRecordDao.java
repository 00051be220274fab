/*
 * Maps DnsCacheRecord entities to the DnsCache table, where each row ties a host string (the
 * primary key) to an ip string and an expiry time. The key is the last column, position 2, so
 * readKey, getKey and the host binding all use that slot, and host is bound at index 3.
 * expiredTime is stored as epoch milliseconds and rebuilt into a Date on read.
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

public class DnsCacheRecordDao extends AbstractDao<DnsCacheRecord, String> {
  public static final String TABLENAME = "DnsCache";

  public DnsCacheRecordDao(DaoConfig daoConfig) {
    super(daoConfig);
  }

  public DnsCacheRecordDao(DaoConfig daoConfig, DaoSession daoSession) {
    super(daoConfig, daoSession);
  }

  /**
   * Creates the underlying database table.
   */
  public static void createTable(Database db, boolean ifNotExists) {
    // Empty when ifNotExists is false, so a plain CREATE TABLE throws if the table already exists.
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    db.execSQL("CREATE TABLE " + constraint + "\"DnsCache\" (" +
        "\"ip\" TEXT," + // 0: ip
        "\"expiredTime\" INTEGER," + // 1: expiredTime
        "\"host\" TEXT PRIMARY KEY NOT NULL );"); // 2: host
  }

  /**
   * Drops the underlying database table.
   */
  public static void dropTable(Database db, boolean ifExists) {
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DnsCache\"";
    db.execSQL(sql);
  }

  @Override
  public final void bindValues(DatabaseStatement stmt, DnsCacheRecord entity) {
    // Clearing lets a null ip or expiredTime go in as NULL. A null host leaves the primary key
    // unbound, and the NOT NULL constraint then rejects the row.
    stmt.clearBindings();

    String ip = entity.getIp();
    if (ip != null) {
      stmt.bindString(1, ip);
    }

    java.util.Date expiredTime = entity.getExpiredTime();
    if (expiredTime != null) {
      stmt.bindLong(2, expiredTime.getTime());
    }

    String host = entity.getHost();
    if (host != null) {
      stmt.bindString(3, host);
    }
  }

  @Override
  public final void bindValues(SQLiteStatement stmt, DnsCacheRecord entity) {
    stmt.clearBindings();

    String ip = entity.getIp();
    if (ip != null) {
      stmt.bindString(1, ip);
    }

    java.util.Date expiredTime = entity.getExpiredTime();
    if (expiredTime != null) {
      stmt.bindLong(2, expiredTime.getTime());
    }

    String host = entity.getHost();
    if (host != null) {
      stmt.bindString(3, host);
    }
  }

  @Override
  public String readKey(Cursor cursor, int offset) {
    // The key is the third column: offset 0 reads cursor column 2, and offset 4 reads column 6.
    return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
  }

  /** @inheritdoc */
  @Override
  public DnsCacheRecord readEntity(Cursor cursor, int offset) {
    // Any column holding SQL NULL maps to null, including expiredTime, which is otherwise rebuilt
    // from its milliseconds.
    DnsCacheRecord entity = new DnsCacheRecord(
        cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ip
        cursor.isNull(offset + 1) ? null
            : new java.util.Date(cursor.getLong(offset + 1)), // expiredTime
        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // host
    );
    return entity;
  }

  /** @inheritdoc */
  @Override
  public void readEntity(Cursor cursor, DnsCacheRecord entity, int offset) {
    entity.setIp(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    entity.setExpiredTime(
        cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
    entity.setHost(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
  }

  /** @inheritdoc */
  @Override
  public String getKey(DnsCacheRecord entity) {
    if (entity != null) {
      return entity.getHost();
    }
    return null;
  }

  @Override
  public boolean hasKey(DnsCacheRecord entity) {
    // Needs a non-null entity; a record counts as keyed once host is set.
    return entity.getHost() != null;
  }

  @Override
  public final boolean isEntityUpdateable() {
    return true;
  }
  
  @Override
  public final String updateKeyAfterInsert(DnsCacheRecord entity, long rowId) {
    // host is the key, so the row id from the insert is not used.
    return entity.getHost();
  }

  public static class Properties {
    public final static Property Ip = new Property(0, String.class, "ip", false, "ip");
    public final static Property ExpiredTime = new Property(1, java.util.Date.class,
        "expiredTime", false, "expiredTime");
    public final static Property Host = new Property(2, String.class, "host", true, "host");
  }
}
