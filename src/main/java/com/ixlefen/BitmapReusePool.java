package com.ixlefen;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * A pool for mutable bitmaps of certain sizes meant to be reused.
 */
public class BitmapReusePool extends SizedPool<Bitmap> {

  /**
   * If there is a reusable bitmap available then it is cleared and returned for immediate use,
   * otherwise null is returned.
   * @param size the bitmap allocation byte size
   * @return a bitmap of the requested size or null if none is available or reusable
   */
  @Override
  public Bitmap get(int size) {
    // A pooled bitmap that fails the reuse check is dropped here rather than put back.
    Bitmap bitmap = super.get(size);
    if (bitmap != null && isReusable(bitmap)) {
      // Erasing to transparent keeps old pixels from showing through in the next use.
      bitmap.eraseColor(Color.TRANSPARENT);
      return bitmap;
    }
    return null;
  }

  @Override
  public int getSize(Bitmap value) {
    // Entries are grouped by allocation byte size, matching the size passed to get.
    return BitmapUtils4.getBitmapByteSize(value);
  }

  public boolean isReusable(Bitmap bitmap) {
    if (bitmap == null) {
      return false;
    }
    if (bitmap.isRecycled()) {
      FLog.w(
          "BitmapPoolBackend",
          "Cannot reuse a recycled bitmap: %s",
          bitmap);
      return false;
    }
    if (!bitmap.isMutable()) {
      FLog.w(
          "BitmapPoolBackend",
          "Cannot reuse an immutable bitmap: %s",
          bitmap);
      return false;
    }

    return true;

  }

  @Override
  public void put(Bitmap bitmap) {
    // Recycled or immutable bitmaps are silently discarded, so the pool holds only reusable ones.
    if (isReusable(bitmap)) {
      super.put(bitmap);
    }
  }

}
