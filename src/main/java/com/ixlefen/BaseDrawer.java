/*
 * Abstract base for Canvas drawers driven by an IndicatorSpec subtype. Each draw call validates
 * the spec and only then hands the canvas and progress fraction to the subclass's prepareDraw.
 * Subclasses also report intrinsic size and paint the track and indicator segments, and the
 * renderer is attached afterwards through setRenderer.
 */
package com.ixlefen;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

/**
 * 基于 Canvas 的通用绘制器基类
 */
public abstract class BaseDrawer<S extends IndicatorSpec> {

    public S state;
    public Renderer renderer;

    public BaseDrawer(S state) {
        this.state = state;
    }

    public void setRenderer(@NonNull Renderer inRenderer) {
        this.renderer = inRenderer;
    }

    /**
     * validateSpec runs on every draw, before prepareDraw, so subclasses can rely on a checked
     * spec.
     */
    public void draw(@NonNull Canvas canvas, @FloatRange(from = 0.0, to = 1.0) float fraction) {
        state.validateSpec();
        prepareDraw(canvas, fraction);
    }

    abstract public void prepareDraw(@NonNull Canvas canvas, @FloatRange(from = 0.0, to = 1.0) float fraction);

    abstract public int getIntrinsicWidth();

    abstract public int getIntrinsicHeight();

    abstract public void drawTrack(@NonNull Canvas canvas, @NonNull Paint paint);

    /**
     * start and end are fractions from 0 to 1 marking the segment to paint.
     */
    abstract public void drawIndicator(@NonNull Canvas canvas, @NonNull Paint paint, @FloatRange(from = 0.0, to = 1.0) float start, @FloatRange(from = 0.0, to = 1.0) float end, @ColorInt int color);
}
