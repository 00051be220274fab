/*
 * A stateless singleton factory that hands out DownModelRecordHelper objects, creating a fresh one
 * on each get rather than reusing getInstance.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.ixlefen.Supplier;

public final class DownModelRecordHelper_Factory
  implements Supplier
{
  private static final DownModelRecordHelper_Factory INSTANCE = new DownModelRecordHelper_Factory();

  public static DownModelRecordHelper_Factory create()
  {
    return INSTANCE;
  }

  @Override
  public DownModelRecordHelper get()
  {
    return new DownModelRecordHelper();
  }
}
