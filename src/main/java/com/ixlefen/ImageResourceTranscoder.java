package com.ixlefen;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Turns an ImageResource into the drawable a request shows: the bitmap through the bitmap
 * transcoder, or the GIF drawable itself, each inside a GifDrawable2.
 */
public class ImageResourceTranscoder implements ResourceTranscoder<ImageResource, GifDrawable2> {
    public final ResourceTranscoder<Bitmap, PooledBitmap> bitmapDrawableTranscoder;

    public ImageResourceTranscoder(ResourceTranscoder<Bitmap, PooledBitmap> bitmapDrawableTranscoder) {
        this.bitmapDrawableTranscoder = bitmapDrawableTranscoder;
    }

    @Override
    public Resource<GifDrawable2> transform(Resource<ImageResource> toTranscode) {
        ImageResource imageResource = toTranscode.get();
        Resource<Bitmap> bitmapResource = imageResource.getBitmapResource();
        final Resource<? extends Drawable> result;
        if (bitmapResource != null) {
            result = bitmapDrawableTranscoder.transform(bitmapResource);
        } else {
            result = imageResource.getGifResource();
        }
        final GifDrawable2 drawable = new GifDrawable2(result.get());
        return new Resource<GifDrawable2>() {
            @Override
            public GifDrawable2 get() {
                return drawable;
            }

            @Override
            public int getSize() {
                return result.getSize();
            }

            @Override
            public void recycle() {
                result.recycle();
            }
        };
    }

    @Override
    public String getId() {
        return "GifBitmapWrapperDrawableTranscoder.com.alimm.tanx.ui.image.glide.load.resource.transcode";
    }
}
