package com.ixlefen;

import android.graphics.Bitmap;

import java.util.List;

public class ImageRequestHolder {
    public final int sizeCode;
    public final AnimatedImage2 request;
    public r71<Bitmap> bitmapRef;
    public List<r71<Bitmap>> bitmapRefs;

    public BitmapResultCallback decodeParams;

    public static ImageRequestHolder wrap(AnimatedImage2 request) {
        return new ImageRequestHolder(request);
    }

    /**
     * This constructor leaves sizeCode at 0 and the bitmap references and decode params null.
     */
    public ImageRequestHolder(AnimatedImage2 request) {
        this.request = x61.g(request);
        this.sizeCode = 0;
    }

    public ImageRequestHolder(ImageRequestBuilder2 builder) {
        this.request = x61.g(builder.getRequest());
        this.sizeCode = builder.getSizeCode();
        this.bitmapRef = builder.getBitmapRef();
        this.bitmapRefs = builder.getBitmapRefs();
        this.decodeParams = builder.getDecodeParams();
    }

    public static ImageRequestBuilder2 builder(AnimatedImage2 request) {
        return new ImageRequestBuilder2(request);
    }

    /**
     * Synchronized so two releases cannot interleave. Afterwards both fields are null, so a second
     * call passes nulls to r71.
     */
    public synchronized void release() {
        r71.j(bitmapRef);
        bitmapRef = null;

        r71.k(bitmapRefs);
        bitmapRefs = null;
    }

    public BitmapResultCallback getDecodeParams() {
        return decodeParams;
    }

    public AnimatedImage2 getRequest() {
        return request;
    }
}
