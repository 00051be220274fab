/*
 * Holds an image's dimensions and color space; a width or height of -1 marks the size as unknown
 * and leaves size null.
 */
package com.ixlefen;

import android.graphics.ColorSpace;
import android.util.Pair;

public class ImageMeta {
    public final Pair<Integer, Integer> size;
    public final ColorSpace colorSpace;

    public ImageMeta(int width, int height, ColorSpace colorSpace) {
        this.size = (width == -1 || height == -1) ? null : new Pair<Integer, Integer>(width, height);
        this.colorSpace = colorSpace;
    }

    public ColorSpace getColorSpace() {
        return colorSpace;
    }

    public Pair<Integer, Integer> getSize() {
        return size;
    }

}
