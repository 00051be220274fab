package com.android.zhuishushenqi.model.db.dbhelper;

import com.ixlefen.Supplier;

/**
 * create() returns the single shared factory, and each get() builds a new CloudReadRecordHelper,
 * not the getInstance() singleton.
 */
public final class CloudReadRecordHelper_Factory implements Supplier {
  private static final CloudReadRecordHelper_Factory INSTANCE = new CloudReadRecordHelper_Factory();

  public static CloudReadRecordHelper_Factory create() {
    return INSTANCE;
  }

  @Override
  public CloudReadRecordHelper get() {
    return new CloudReadRecordHelper();
  }
}
