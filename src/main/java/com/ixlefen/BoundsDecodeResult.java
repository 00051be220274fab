package com.ixlefen;

import android.graphics.ColorSpace;
import android.util.Pair;

/**
 * What a bounds-only decode of an image tells: its size (null when unreadable) and color space.
 */
public class BoundsDecodeResult {
    public final Pair<Integer, Integer> dimensions;
    public final ColorSpace colorSpace;

    public BoundsDecodeResult(Pair<Integer, Integer> dimensions, ColorSpace colorSpace) {
        this.dimensions = dimensions;
        this.colorSpace = colorSpace;
    }

    public ColorSpace getColorSpace() {
        return colorSpace;
    }

    public Pair<Integer, Integer> getDimensions() {
        return dimensions;
    }
}
