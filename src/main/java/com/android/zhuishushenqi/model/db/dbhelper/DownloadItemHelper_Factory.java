/*
 * A shared stateless factory supplying DownloadItemHelper objects, and get creates a new helper on
 * every call instead of returning getInstance.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.ixlefen.Supplier;

public final class DownloadItemHelper_Factory
  implements Supplier
{
  private static final DownloadItemHelper_Factory INSTANCE = new DownloadItemHelper_Factory();

  public static DownloadItemHelper_Factory create()
  {
    return INSTANCE;
  }

  @Override
  public DownloadItemHelper get()
  {
    return new DownloadItemHelper();
  }
}
