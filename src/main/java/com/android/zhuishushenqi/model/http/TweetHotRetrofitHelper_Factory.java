/*
 * create() always gives back the same static factory, and each get() call builds a new
 * TweetHotRetrofitHelper rather than returning a shared one.
 */
package com.android.zhuishushenqi.model.http;

import com.ixlefen.Supplier;

public final class TweetHotRetrofitHelper_Factory
  implements Supplier<TweetHotRetrofitHelper> {
  private static final TweetHotRetrofitHelper_Factory INSTANCE = new TweetHotRetrofitHelper_Factory();

  public static TweetHotRetrofitHelper_Factory create() {
    return INSTANCE;
  }

  @Override
  public TweetHotRetrofitHelper get() {
    return new TweetHotRetrofitHelper();
  }
}
