package com.ixlefen;

import android.graphics.Bitmap;

/** A bitmap resource tied to the pool it goes back to when recycled. */
public class BitmapResource2 extends ResourceWrapper<Bitmap> {
    public final BitmapPool bitmapPool;

    public BitmapResource2(Bitmap bitmap, BitmapPool bitmapPool) {
        super(bitmap);
        if (bitmapPool == null) {
            throw new NullPointerException("BitmapPool must not be null");
        }
        this.bitmapPool = bitmapPool;
    }

    /** Returns null for a null bitmap. */
    public static BitmapResource2 create(Bitmap bitmap, BitmapPool bitmapPool) {
        return bitmap == null ? null : new BitmapResource2(bitmap, bitmapPool);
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
