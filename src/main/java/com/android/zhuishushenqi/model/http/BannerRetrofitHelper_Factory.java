/*
 * Supplies BannerRetrofitHelper objects: create always returns one shared static factory, while
 * each get call builds a new helper instead of reusing one.
 */
package com.android.zhuishushenqi.model.http;

import com.ixlefen.Supplier;

public final class BannerRetrofitHelper_Factory implements Supplier<BannerRetrofitHelper> {
  private static final BannerRetrofitHelper_Factory INSTANCE = new BannerRetrofitHelper_Factory();

  public static BannerRetrofitHelper_Factory create() {
    return INSTANCE;
  }

  @Override
  public BannerRetrofitHelper get() {
    return new BannerRetrofitHelper();
  }
}
