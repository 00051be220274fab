/*
 * Keeps a per-host DNS cache in the database. save stores a resolved ip and its expiry time under
 * a host, and getValidIp reads the ip back through getRecordByHost. getRecordByHost copes with
 * several rows for one host by taking the one with the latest expiry. Callers reach the shared
 * helper through the lazily built singleton from getInstance.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.model.db.dbmodel.DnsCacheRecord;
import com.android.zhuishushenqi.model.db.dbmodel.DnsCacheRecordDao;
import com.ixlefen.BaseDbHelper;
import com.ixlefen.CollectionUtils;
import com.ixlefen.DnsResult;

import java.util.List;

public class DnsCacheRecordHelper extends BaseDbHelper<DnsCacheRecord, DnsCacheRecordDao> {
  /**
   * Marked volatile so that the double-checked locking in getInstance hands other threads a fully
   * built instance.
   */
  private static volatile DnsCacheRecordHelper sInstance;

  public static DnsCacheRecordHelper getInstance() {
    if (DnsCacheRecordHelper.sInstance == null) {
      synchronized (DnsCacheRecordHelper.class) {
        if (DnsCacheRecordHelper.sInstance == null) {
          DnsCacheRecordHelper.sInstance = new DnsCacheRecordHelper();
        }
      }
    }
    return DnsCacheRecordHelper.sInstance;
  }

  public void delete(DnsCacheRecord record) {
    getDao().delete(record);
  }

  public DnsCacheRecord getRecordByHost(String host) {
    // Rows are sorted by ExpiredTime in descending order, so if a host has rows expiring at 100
    // and 200, the 200 row is taken. An empty result gives null.
    List<DnsCacheRecord> records = getDao().queryBuilder().where(DnsCacheRecordDao.Properties.Host.eq(host)).orderDesc(DnsCacheRecordDao.Properties.ExpiredTime).list();
    DnsCacheRecord record;
    if (!CollectionUtils.isEmpty(records)) {
      record = records.get(0);
    } else {
      record = null;
    }
    return record;
  }

  // An expired record is removed and no ip is returned for it
  public String getValidIp(String host) {
    DnsCacheRecord record = getRecordByHost(host);
    String ip = null;
    // Only that newest row is checked, and any older rows for the same host are left in place.
    if ((record != null) && (record.isExpired())) {
      getDao().delete(record);
      return null;
    }
    if (record != null) {
      ip = record.getIp();
    }
    return ip;
  }

  @Override
  public DnsCacheRecordDao getDao() {
    return mDbHelper.getSession().getDnsCacheRecordDao();
  }

  /**
   * Synchronized on this helper. It builds a new record on every call, and reads pick among
   * duplicate hosts by latest expiry.
   */
  public synchronized void save(DnsResult result, String host) {
    DnsCacheRecord record = new DnsCacheRecord();
    record.setExpiredTime(result.getExpiredTime());
    record.setHost(host);
    record.setIp(result.getIp());
    save(record);
  }
}
