/*
 * A single shared factory instance supplies DownStateInfoHelper objects, and each get call returns
 * a newly built helper, not the singleton.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.ixlefen.Supplier;

public final class DownStateInfoHelper_Factory
  implements Supplier
{
  private static final DownStateInfoHelper_Factory INSTANCE = new DownStateInfoHelper_Factory();

  public static DownStateInfoHelper_Factory create()
  {
    return INSTANCE;
  }

  @Override
  public DownStateInfoHelper get()
  {
    return new DownStateInfoHelper();
  }
}
