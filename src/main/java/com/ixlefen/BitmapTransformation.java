/*
 * Base for bitmap transformations. transform checks the requested size, turns Integer.MIN_VALUE
 * into the bitmap's own width or height, lets the subclass build the output with the shared pool,
 * and wraps the result in a new pooled resource only when a different bitmap comes back.
 */
package com.ixlefen;

import android.graphics.Bitmap;

public abstract class BitmapTransformation implements SizedTransformer<Bitmap> {

    public BitmapPool transformPool;

    public BitmapTransformation(BitmapPool pool) {
        transformPool = pool;
    }

    @Override
    public final Resource<Bitmap> transform(Resource<Bitmap> resource, int width, int height) {
        if (!BitmapUtils4.areValidDimensions(width, height)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + width + " or height: " + height
                    + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        Bitmap bitmap = resource.get();
        // Integer.MIN_VALUE, the original-size value named in the error message, means keep the
        // source size: with a width of MIN_VALUE and an 800-pixel-wide bitmap, outWidth is 800.
        int outWidth = width == Integer.MIN_VALUE ? bitmap.getWidth() : width;
        int outHeight = height == Integer.MIN_VALUE ? bitmap.getHeight() : height;

        Bitmap transformed = transformBitmap(transformPool, bitmap, outWidth, outHeight);

        final Resource<Bitmap> result;
        // When the subclass returns the same bitmap, the caller's resource is handed back as it is
        // instead of being wrapped a second time.
        if (bitmap.equals(transformed)) {
            result = resource;
        } else {
            result = PooledBitmapResource.create(transformed, transformPool);
        }

        return result;
    }

    public abstract Bitmap transformBitmap(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);

}
