/*
 * Bundles an AnimatedImage request with bitmap references and a BitmapResultCallback so they
 * travel and are freed together. wrap gives a holder with sizeCode 0 and no bitmaps; builder
 * collects every field in an ImageRequestHolderBuilder, which the second constructor reads.
 */
package com.ixlefen;

import android.graphics.Bitmap;

import java.util.List;

public class ImageRequestHolder {
    public final int sizeCode;
    public final AnimatedImage request;
    /**
     * A single reference and a list of references, both closed and set to null by release.
     */
    public CloseableReference<Bitmap> bitmapRef;
    public List<CloseableReference<Bitmap>> bitmapRefs;

    public BitmapResultCallback decodeParams;

    public static ImageRequestHolder wrap(AnimatedImage request) {
        return new ImageRequestHolder(request);
    }

    public ImageRequestHolder(AnimatedImage request) {
        this.request = Preconditions3.checkNotNull(request);
        this.sizeCode = 0;
    }

    /**
     * Reads every field from the builder; whatever bitmap references it returns are the ones
     * release later closes.
     */
    public ImageRequestHolder(ImageRequestHolderBuilder builder) {
        this.request = Preconditions3.checkNotNull(builder.getRequest());
        this.sizeCode = builder.getSizeCode();
        this.bitmapRef = builder.getBitmapRef();
        this.bitmapRefs = builder.getBitmapRefs();
        this.decodeParams = builder.getDecodeParams();
    }

    public static ImageRequestHolderBuilder builder(AnimatedImage request) {
        return new ImageRequestHolderBuilder(request);
    }

    /**
     * Synchronized so two releases cannot interleave. Afterwards both fields are null, so a second
     * call passes nulls to CloseableReference.
     */
    public synchronized void release() {
        CloseableReference.closeSafely(bitmapRef);
        bitmapRef = null;

        CloseableReference.closeSafely(bitmapRefs);
        bitmapRefs = null;
    }

    public BitmapResultCallback getDecodeParams() {
        return decodeParams;
    }

    public AnimatedImage getRequest() {
        return request;
    }
}
