/*
 * A stateless factory reached through create, whose get returns a new DownloadStatusRecordHelper
 * each time instead of the singleton.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.ixlefen.Supplier;

public final class DownloadStatusRecordHelper_Factory
  implements Supplier
{
  private static final DownloadStatusRecordHelper_Factory INSTANCE = new DownloadStatusRecordHelper_Factory();

  public static DownloadStatusRecordHelper_Factory create()
  {
    return INSTANCE;
  }

  @Override
  public DownloadStatusRecordHelper get()
  {
    return new DownloadStatusRecordHelper();
  }
}
