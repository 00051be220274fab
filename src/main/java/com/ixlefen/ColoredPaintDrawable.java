/*
 * Base for drawables whose subclasses paint with one shared fill Paint, so alpha, color filter and
 * color changes all reach whatever the subclass draws.
 */
package com.ixlefen;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * 颜色填充Drawable
 */
public abstract class ColoredPaintDrawable extends Drawable {

    public Paint paint;

    /**
     * Starts as an anti-aliased solid fill in opaque grey until setPaintColor changes it.
     */
    public ColoredPaintDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xffaaaaaa);
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter code) {
        paint.setColorFilter(code);
    }

    @Override
    public int getOpacity() {
        // Reports translucent whatever the paint's alpha is.
        return PixelFormat.TRANSLUCENT;
    }
}
