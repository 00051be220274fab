package com.ixlefen;

/**
 * The size a request wants its image at, and the largest bitmap side it allows.
 */
public class RequestOptions2 {
    public final int width;
    public final int height;
    public final float maxBitmapSize;

    public RequestOptions2(int width, int height, float maxBitmapSize) {
        this.width = width;
        this.height = height;
        this.maxBitmapSize = maxBitmapSize;
    }
}
