package com.ixlefen;

import android.animation.ArgbEvaluator;
import android.graphics.Paint;

/**
 * Base of the indicator drawers: the options, the paint, the colour evaluators the animations use,
 * and the measured size of the row (items side by side, the current one at the wider width).
 */
public abstract class IndicatorDrawer implements IDrawer {
    protected final IndicatorOptions options;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected ArgbEvaluator argbEvaluator;
    protected ArgbEvaluator evaluator;
    protected float minWidth;
    protected float maxWidth;
    protected boolean isWidthEquals;

    public IndicatorDrawer(IndicatorOptions options) {
        this.options = options;
        minWidth = Math.min(options.normalSliderWidth, options.checkedSliderWidth);
        maxWidth = Math.max(options.normalSliderWidth, options.checkedSliderWidth);
        isWidthEquals = options.normalSliderWidth == options.checkedSliderWidth;
    }

    public float getIndicatorSize() {
        return maxWidth;
    }

    public float getMinIndicatorSize() {
        return minWidth;
    }

    /** The row's size across: the slider height, or a drawer's own. */
    public int getIndicatorWidth() {
        return (int) options.sliderHeight;
    }

    @Override
    public Size measure(int width, int height) {
        int count = Math.max(options.pageSize, 1);
        float length = maxWidth + (count - 1) * (minWidth + options.sliderGap);
        return new Size((int) length, getIndicatorWidth());
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    /** A measured width and height. */
    public static class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
