/*
 * Serves bitmaps from bitmapPool instead of allocating new ones. It reshapes a pooled bitmap to
 * the requested size and config, then wraps it so that releasing the reference returns it to the
 * pool.
 */
package com.ixlefen;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ReusingBitmapFactory extends ExecutorSupplier {

  public final BitmapSource bitmapPool;
  public final CloseableReferenceFactory converter;

  public ReusingBitmapFactory(BitmapSource bitmapPool, CloseableReferenceFactory converter) {
    this.bitmapPool = bitmapPool;
    this.converter = converter;
  }

  @Override
  public CloseableReference<Bitmap> createBitmap(int width, int height, Bitmap.Config bitmapConfig) {
    // The pool is asked for a bitmap by byte size, not by dimensions.
    int i = BitmapUtils4.getBitmapSize(width, height, bitmapConfig);
    Bitmap bitmap = bitmapPool.get(i);
    // reconfigure needs enough backing memory; for example, 100×100 at 4 bytes per pixel needs an
    // allocation of at least 40,000 bytes.
    Preconditions3.checkArgument(bitmap.getAllocationByteCount()
        >= width * height * BitmapUtils4.getBytesPerPixel(bitmapConfig));
    bitmap.reconfigure(width, height, bitmapConfig);
    return converter.wrapWithReleaser(bitmap, bitmapPool);
  }
}
