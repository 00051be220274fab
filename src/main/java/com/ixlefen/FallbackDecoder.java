package com.ixlefen;

import android.graphics.Bitmap;

/**
 * Makes bitmaps directly; they are recycled when their last reference closes.
 */
public class FallbackDecoder extends ExecutorSupplier {
    @Override
    public CloseableReference<Bitmap> createBitmap(int width, int height, Bitmap.Config bitmapConfig) {
        return CloseableReference.of(Bitmap.createBitmap(width, height, bitmapConfig), BitmapReleaser.getInstance());
    }
}
