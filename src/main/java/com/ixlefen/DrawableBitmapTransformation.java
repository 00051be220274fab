/*
 * Applies a bitmap transformation to the bitmap inside a BitmapResource. It wraps the bitmap in a
 * pooled resource and runs the wrapped transformer at the requested size. Only when a different
 * bitmap comes back does it return a new resource built from the original plus the result;
 * otherwise it returns the input unchanged. getId delegates to the wrapped transformer.
 */
package com.ixlefen;

import android.graphics.Bitmap;

public class DrawableBitmapTransformation
        implements SizedTransformer<BitmapResource>
{
    public final SizedTransformer<Bitmap> bitmapTransformation;
    public final BitmapPool bitmapPool;

    public DrawableBitmapTransformation(SizedTransformer<Bitmap> bitmapTransformation, final BitmapPool bitmapPool)
    {
        this.bitmapTransformation = bitmapTransformation;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource<BitmapResource> transform(Resource<BitmapResource> resource, int outWidth, int outHeight) {
        BitmapResource bitmapResource = resource.get();
        Bitmap bitmap = resource.get().getBitmap();
        PooledBitmapResource pooledResource = new PooledBitmapResource(bitmap, bitmapPool);
        Resource<Bitmap> transformedBitmap = bitmapTransformation.transform(pooledResource, outWidth, outHeight);
        Bitmap transformed = transformedBitmap.get();
        if (!transformed.equals(bitmap))
        {
            return new SizedResource(new BitmapResource(bitmapResource,
                    transformed, bitmapTransformation));
        }
        return resource;
    }

    @Override
    public String getId() {
        return bitmapTransformation.getId();
    }
}
