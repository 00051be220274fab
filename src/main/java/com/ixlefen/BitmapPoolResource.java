/*
 * Wraps a pooled bitmap so its cache size is the bitmap's byte size and recycling returns the
 * bitmap to the pool for reuse.
 */
package com.ixlefen;

public class BitmapPoolResource extends ResourceWrapper<PooledBitmap> {
    public final BitmapPool pool;

    public BitmapPoolResource(PooledBitmap pooledBitmap, BitmapPool bitmapPool) {
        super(pooledBitmap);
        this.pool = bitmapPool;
    }

    @Override
    public int getSize() {
        return BitmapUtils4.getBitmapByteSize(this.data.getBitmap());
    }

    @Override
    public void recycle() {
        this.pool.put(this.data.getBitmap());
    }
}
