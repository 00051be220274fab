/*
 * A shared, stateless factory supplies DnsCacheRecordHelper objects, and get builds a new helper
 * on every call instead of returning the getInstance singleton.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.ixlefen.Supplier;

public final class DnsCacheRecordHelper_Factory
  implements Supplier
{
  private static final DnsCacheRecordHelper_Factory INSTANCE = new DnsCacheRecordHelper_Factory();

  public static DnsCacheRecordHelper_Factory create()
  {
    return INSTANCE;
  }

  @Override
  public DnsCacheRecordHelper get()
  {
    return new DnsCacheRecordHelper();
  }
}
