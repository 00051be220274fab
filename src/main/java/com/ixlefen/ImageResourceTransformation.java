package com.ixlefen;

import android.graphics.Bitmap;

/** Applies a bitmap transformation to an ImageResource: to its bitmap, or to every GIF frame. */
public class ImageResourceTransformation implements SizedTransformer<ImageResource> {
    public final SizedTransformer<Bitmap> bitmapTransformation;
    public final SizedTransformer<BitmapResource> gifDataTransformation;

    public ImageResourceTransformation(BitmapPool bitmapPool, SizedTransformer<Bitmap> bitmapTransformation) {
        this.bitmapTransformation = bitmapTransformation;
        this.gifDataTransformation = new DrawableBitmapTransformation(bitmapTransformation, bitmapPool);
    }

    @Override
    public Resource<ImageResource> transform(Resource<ImageResource> resource, int outWidth, int outHeight) {
        Resource<Bitmap> bitmapResource = resource.get().getBitmapResource();
        Resource<BitmapResource> gifResource = resource.get().getGifResource();
        if (bitmapResource != null) {
            Resource<Bitmap> transformed = bitmapTransformation.transform(bitmapResource, outWidth, outHeight);
            if (!bitmapResource.equals(transformed)) {
                return new ImagePairResource(new ImageResource(transformed, null));
            }
        } else if (gifResource != null) {
            Resource<BitmapResource> transformed = gifDataTransformation.transform(gifResource, outWidth, outHeight);
            if (!gifResource.equals(transformed)) {
                return new ImagePairResource(new ImageResource(null, transformed));
            }
        }
        return resource;
    }

    @Override
    public String getId() {
        return bitmapTransformation.getId();
    }
}
