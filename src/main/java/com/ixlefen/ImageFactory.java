/*
 * Exposes one shared instance through a holder class, so the instance is created on the first
 * getInstance call, and builds the two loader objects it returns.
 */
package com.ixlefen;

import android.content.Context;

public class ImageFactory extends ImageFactoryBase implements AdProviderFactory {

  public static ImageFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static class SingletonHolder {
    public static final ImageFactory INSTANCE = new ImageFactory();
  }

  @Override
  public AdLoader create(Context context) {
    return new NativeBufferPool(context);
  }

  @Override
  public AdContract createSdk(Context context) {
    return new TanxAdLoader2();
  }

}
