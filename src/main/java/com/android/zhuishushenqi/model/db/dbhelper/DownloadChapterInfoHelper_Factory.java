/*
 * A stateless factory, shared through create, whose get builds a new DownloadChapterInfoHelper
 * each time instead of returning the singleton from getInstance.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.ixlefen.Supplier;

public final class DownloadChapterInfoHelper_Factory
  implements Supplier
{
  private static final DownloadChapterInfoHelper_Factory INSTANCE = new DownloadChapterInfoHelper_Factory();

  public static DownloadChapterInfoHelper_Factory create()
  {
    return INSTANCE;
  }

  @Override
  public DownloadChapterInfoHelper get()
  {
    return new DownloadChapterInfoHelper();
  }
}
