/*
 * Adapts a BitmapPool to the GifFrameSequence bitmap callback: obtain takes a possibly dirty
 * pooled bitmap, and release returns bitmaps to the pool, recycling any the pool refuses.
 */
package com.ixlefen;

import android.graphics.Bitmap;

/**
 * Delegates {@link GifFrameSequence.BitmapCallback} calls to a {@link BitmapPool}.
 */
public class BitmapPoolWrapper implements GifFrameSequence.BitmapCallback {
  public final BitmapPool bitmapPool;

  public BitmapPoolWrapper(BitmapPool bitmapPool) {
    this.bitmapPool = bitmapPool;
  }

  @Override
  public Bitmap obtain(int width, int height, Bitmap.Config config) {
    return bitmapPool.getDirty(width, height, config);
  }

  @Override
  public void release(Bitmap bitmap) {
    if (!bitmapPool.put(bitmap)) {
      bitmap.recycle();
    }
  }
}
