/*
 * Wraps a decoded Bitmap resource as a PooledBitmap built with the held Resources, then returns it
 * inside a BitmapPoolResource tied to the held BitmapPool.
 */
package com.ixlefen;

import android.content.res.Resources;
import android.graphics.Bitmap;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, PooledBitmap> {
    public final Resources resources;
    public final BitmapPool bitmapPool;

    public BitmapDrawableTranscoder(Resources resources, BitmapPool bitmapPool) {
        this.resources = resources;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource<PooledBitmap> transform(Resource<Bitmap> toTranscode) {
        PooledBitmap pooledBitmap = new PooledBitmap(resources, toTranscode.get());
        return new BitmapPoolResource(pooledBitmap, bitmapPool);
    }

    @Override
    public String getId() {
        // The id is a constant, so every instance of this transcoder reports the same key.
        return "GlideBitmapDrawableTranscoder.com.alimm.tanx.ui.image.glide.load.resource.transcode";
    }
}
