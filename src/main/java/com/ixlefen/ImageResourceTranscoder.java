package com.ixlefen;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Turns an ImageResource into the drawable a request shows: the bitmap through the bitmap
 * transcoder, or the GIF drawable itself, each inside a GlideDrawable.
 */
public class ImageResourceTranscoder implements ResourceTranscoder<ImageResource, GlideDrawable> {
    public final ResourceTranscoder<Bitmap, PooledBitmap> bitmapDrawableTranscoder;

    public ImageResourceTranscoder(ResourceTranscoder<Bitmap, PooledBitmap> bitmapDrawableTranscoder) {
        this.bitmapDrawableTranscoder = bitmapDrawableTranscoder;
    }

    @Override
    public Resource<GlideDrawable> transform(Resource<ImageResource> toTranscode) {
        ImageResource imageResource = toTranscode.get();
        Resource<Bitmap> bitmapResource = imageResource.getBitmapResource();
        final Resource<? extends Drawable> result;
        if (bitmapResource != null) {
            result = bitmapDrawableTranscoder.transform(bitmapResource);
        } else {
            result = imageResource.getGifResource();
        }
        final GlideDrawable drawable = new GlideDrawable(result.get());
        return new Resource<GlideDrawable>() {
            @Override
            public GlideDrawable get() {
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
