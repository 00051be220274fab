package com.ixlefen;

import androidx.annotation.ColorInt;

/** Spec of a circular progress indicator, in pixels. */
public class ProgressConfig extends IndicatorSpec {
    /** Diameter of the ring. */
    public int size;
    /** Space around the ring. */
    public int padding;
    /** 0 sweeps clockwise, anything else counter-clockwise. */
    public int direction;
    public int strokeWidth;
    /** Radius of the rounded ends. */
    public int capRadius;
    /** While showing: 1 keeps the inner edge fixed, 2 the outer. */
    public int rtlStyle;
    /** While hiding: 1 keeps the outer edge fixed, 2 the inner. */
    public int landscapeStyle;
    /** Track color. */
    @ColorInt
    public int color;
}
