package com.ixlefen;

import android.graphics.Bitmap;

/**
 * Extends {@link CloseableImage} to incorporate a raw {@link Bitmap}.
 */
public abstract class BaseCloseableBitmap extends CloseableImage {

  /**
   * Subclasses return the bitmap decoded from this image.
   */
  public abstract Bitmap decodeBitmap();
}
