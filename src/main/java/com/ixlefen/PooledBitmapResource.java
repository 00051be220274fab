package com.ixlefen;

import android.graphics.Bitmap;

/** A bitmap resource tied to the pool it goes back to when recycled. */
public class PooledBitmapResource extends ResourceWrapper<Bitmap> {
    public final BitmapPool bitmapPool;

    public PooledBitmapResource(Bitmap bitmap, BitmapPool bitmapPool) {
        super(bitmap);
        if (bitmapPool == null) {
            throw new NullPointerException("BitmapPool must not be null");
        }
        this.bitmapPool = bitmapPool;
    }

    /** Returns null for a null bitmap. */
    public static PooledBitmapResource create(Bitmap bitmap, BitmapPool bitmapPool) {
        return bitmap == null ? null : new PooledBitmapResource(bitmap, bitmapPool);
    }

    @Override
    public int getSize() {
        return BitmapUtils4.getBitmapByteSize(data);
    }

    @Override
    public void recycle() {
        if (!bitmapPool.put(data)) {
            data.recycle();
        }
    }
}
