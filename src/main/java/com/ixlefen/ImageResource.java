package com.ixlefen;

import android.graphics.Bitmap;

public class ImageResource {
    public final Resource<Bitmap> bitmapResource;
    public final Resource<BitmapResource> gifResource;

    /**
     * Exactly one of the two resources must be non-null; both or neither throws.
     */
    public ImageResource(Resource<Bitmap> bitmapResource, Resource<BitmapResource> drawableResource) {
        if (bitmapResource != null && drawableResource != null) {
            throw new IllegalArgumentException(
                    "Can only contain either a bitmap resource or a gif resource, not both");
        }
        if (bitmapResource == null && drawableResource == null) {
            throw new IllegalArgumentException("Must contain either a bitmap resource or a gif resource");
        }
        this.bitmapResource = bitmapResource;
        this.gifResource = drawableResource;
    }

    /**
     * Returns the wrapped {@link Resource} if it is wrapping a {@link Bitmap} or
     * {@code null} if this resource is not currently wrapping a bitmap.
     */
    public Resource<Bitmap> getBitmapResource() {
        return bitmapResource;
    }

    /**
     * Returns the wrapped gif {@link Resource} or
     * {@code null} if this resource is not currently wrapping a gif.
     */
    public Resource<BitmapResource> getGifResource() {
        return gifResource;
    }

    /**
     * The constructor guarantees gifResource is non-null whenever bitmapResource is null.
     */
    public int getSize() {
        if (bitmapResource != null) {
            return bitmapResource.getSize();
        } else {
            return gifResource.getSize();
        }
    }
}
