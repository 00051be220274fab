package com.ixlefen;

/**
 * The size a request wants its image at, and the largest bitmap side it allows.
 */
public class ResizeOptions {
    public final int width;
    public final int height;
    public final float maxBitmapSize;

    public ResizeOptions(int width, int height, float maxBitmapSize) {
        this.width = width;
        this.height = height;
        this.maxBitmapSize = maxBitmapSize;
    }
}
