/*
 * Encodes an image resource by choosing between two encoders: the bitmap encoder when the resource
 * holds a bitmap, otherwise the other encoder on its GIF resource.
 */
package com.ixlefen;

import android.graphics.Bitmap;

import java.io.OutputStream;

public class ResourceEncoderPair implements ResultDataSource<ImageResource> {

    /**
     * Computed on first getId call and reused afterwards.
     */
    public String cacheKey;

    public final ResultDataSource<Bitmap> bitmapEncoder;
    public final ResultDataSource<BitmapResource> configEncoder;

    public ResourceEncoderPair(ResultDataSource<Bitmap> bitmapEncoder, ResultDataSource<BitmapResource> configEncoder) {
        this.bitmapEncoder = bitmapEncoder;
        this.configEncoder = configEncoder;
    }

    @Override
    public boolean encode(Resource<ImageResource> data, OutputStream os) {
        ImageResource config = data.get();
        Resource<Bitmap> bitmapResource = config.getBitmapResource();
        final boolean success;
        if (bitmapResource != null) {
            // The result is whichever encoder ran; nothing is written by the other one.
            success = bitmapEncoder.encode(bitmapResource, os);
        } else {
            success = configEncoder.encode(config.getGifResource(), os);
        }
        return success;
    }

    @Override
    public String getId() {
        if (cacheKey == null) {
            // The id is the two encoder ids joined, for example "A" and "B" give "AB", so changing
            // either encoder changes the key.
            cacheKey = bitmapEncoder.getId() + configEncoder.getId();
        }
        return cacheKey;
    }
}
