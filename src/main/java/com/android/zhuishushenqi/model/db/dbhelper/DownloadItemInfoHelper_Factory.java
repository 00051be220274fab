/*
 * A shared stateless factory hands out DownloadItemInfoHelper objects, and each get builds a new
 * one rather than the getInstance singleton.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.ixlefen.Supplier;

public final class DownloadItemInfoHelper_Factory
  implements Supplier
{
  private static final DownloadItemInfoHelper_Factory INSTANCE = new DownloadItemInfoHelper_Factory();

  public static DownloadItemInfoHelper_Factory create()
  {
    return INSTANCE;
  }

  @Override
  public DownloadItemInfoHelper get()
  {
    return new DownloadItemInfoHelper();
  }
}
