package com.ixlefen;

import android.graphics.Bitmap;

import java.util.List;

/** What an ImageRequestHolder is built from: the animated image and its decoded frames. */
public class ImageRequestHolderBuilder {
    public final AnimatedImage request;
    public int sizeCode;
    public CloseableReference<Bitmap> bitmapRef;
    public List<CloseableReference<Bitmap>> bitmapRefs;
    public BitmapResultCallback decodeParams;

    public ImageRequestHolderBuilder(AnimatedImage request) {
        this.request = request;
    }

    public AnimatedImage getRequest() {
        return request;
    }

    public int getSizeCode() {
        return sizeCode;
    }

    public CloseableReference<Bitmap> getBitmapRef() {
        return bitmapRef;
    }

    public List<CloseableReference<Bitmap>> getBitmapRefs() {
        return bitmapRefs;
    }

    public BitmapResultCallback getDecodeParams() {
        return decodeParams;
    }
}
