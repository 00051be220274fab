package com.ixlefen;

import android.graphics.Bitmap;

public interface BitmapProcessor {

    String getName();

    CacheKey3 getCacheKey();

    CloseableReference<Bitmap> process(Bitmap sourceBitmap,
                                       ExecutorSupplier platformExecutor);
}
