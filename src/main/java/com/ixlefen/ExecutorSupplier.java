package com.ixlefen;

import android.graphics.Bitmap;

public abstract class ExecutorSupplier {

    public abstract CloseableReference<Bitmap> createBitmap(int width, int height, Bitmap.Config bitmapConfig);
}
