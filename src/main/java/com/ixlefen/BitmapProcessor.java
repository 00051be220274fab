/*
 * Declares a named, cache-keyed bitmap transform whose output comes back as a closeable reference.
 */
package com.ixlefen;

import android.graphics.Bitmap;

public interface BitmapProcessor {

    String getName();

    ImageCacheKey getCacheKey();

    CloseableReference<Bitmap> process(Bitmap sourceBitmap,
                                       ExecutorSupplier platformExecutor);
}
