/*
 * create() returns one shared static factory, while get() produces a new
 * TweetTimeLineRetrofitHelper on every call, so no two calls share a helper.
 */
package com.android.zhuishushenqi.model.http;

import com.ixlefen.Supplier;

public final class TweetTimeLineRetrofitHelper_Factory
  implements Supplier<TweetTimeLineRetrofitHelper> {
  private static final TweetTimeLineRetrofitHelper_Factory INSTANCE = new TweetTimeLineRetrofitHelper_Factory();

  public static TweetTimeLineRetrofitHelper_Factory create() {
    return INSTANCE;
  }

  @Override
  public TweetTimeLineRetrofitHelper get() {
    return new TweetTimeLineRetrofitHelper();
  }
}
