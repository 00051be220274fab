/*
 * Turns a GIF frame sequence into a bitmap resource by taking its next frame and wrapping it with
 * the shared BitmapPool; the requested width and height are ignored.
 */
package com.ixlefen;

import android.graphics.Bitmap;

public class GifFrameDecoder implements ResourceDecoder<GifFrameSequence, Bitmap> {

    public final BitmapPool bitmapPool;

    public GifFrameDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource<Bitmap> decode(GifFrameSequence source, int width, int height) {
        return PooledBitmapResource.create(source.getNextFrame(), this.bitmapPool);
    }

    @Override
    public String getId() {
        return "GifFrameResourceDecoder.com.alimm.tanx.ui.image.glide.load.resource.gif";
    }
}
