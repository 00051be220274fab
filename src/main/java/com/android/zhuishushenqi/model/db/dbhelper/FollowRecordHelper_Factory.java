/*
 * A shared stateless factory that supplies FollowRecordHelper objects, and get creates a new
 * helper on each call rather than using getInstance.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.ixlefen.Supplier;

public final class FollowRecordHelper_Factory
  implements Supplier
{
  private static final FollowRecordHelper_Factory INSTANCE = new FollowRecordHelper_Factory();

  public static FollowRecordHelper_Factory create()
  {
    return INSTANCE;
  }

  @Override
  public FollowRecordHelper get()
  {
    return new FollowRecordHelper();
  }
}
