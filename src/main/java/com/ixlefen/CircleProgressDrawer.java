/*
 * Draws a ring-shaped progress indicator on a canvas. prepareDraw must run first on each frame: it
 * moves the origin to the ring's center, turns the canvas so that angle 0 points up, and derives
 * direction, stroke width, cap radius and arc radius from the config and the animation fraction.
 * drawTrack and drawIndicator then read those fields. Indicator segments are butt-capped arcs, and
 * drawCap can add rounded ends built from a rectangle and two quarter-circle wedges.
 */
package com.ixlefen;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

public final class CircleProgressDrawer extends BaseDrawer<ProgressConfig> {

    /**
     * Set to 1 or -1 by prepareDraw; it multiplies every angle, so -1 mirrors the sweep.
     */
    public int direction = 1;
    public float strokeWidth;
    public float arcRadius;
    public float capRadius;

    public CircleProgressDrawer(@NonNull ProgressConfig state) {
        super(state);
    }

    @Override
    public void prepareDraw(@NonNull Canvas canvas, @FloatRange(from = 0.0, to = 1.0) float fraction) {
        // The center is half of computeSize(), so the ring sits inside the intrinsic bounds.
        final float center = state.size / 2f + state.padding;
        canvas.translate(center, center);
        canvas.rotate(-90);
        canvas.clipRect(-center, -center, center, center);
        direction = state.direction == 0 ? 1 : -1;
        strokeWidth = state.strokeWidth * fraction;
        capRadius = state.capRadius * fraction;
        // This is the stroke's centerline radius for the full stroke, so the outer edge lies at
        // size/2; for example, size 100 and stroke 10 give 45.
        arcRadius = (state.size - state.strokeWidth) / 2f;
        // While the stroke is still thinner than full, these branches pin the outer edge (first)
        // or the inner edge (second); otherwise the stroke stays centered. For example, with size
        // 100, stroke 10 and fraction 0.5, the drawn stroke is 5 and the radius becomes 47.5, so
        // the outer edge stays at 50.
        if (renderer.isShowing() && state.rtlStyle == 2 ||
                renderer.isHiding() && state.landscapeStyle == 1) {
            arcRadius += (((1 - fraction) * state.strokeWidth) / 2f);
        } else if (renderer.isShowing() && state.rtlStyle == 1 ||
                renderer.isHiding() && state.landscapeStyle == 2) {
            arcRadius -= (((1 - fraction) * state.strokeWidth) / 2f);
        }
    }

    @Override
    public void drawIndicator(@NonNull Canvas canvas, @NonNull Paint paint,
                              @FloatRange(from = 0.0, to = 1.0) float fromPercent,
                              @FloatRange(from = 0.0, to = 1.0) float toPercent,
                              @ColorInt int color) {
        // Equal percents mean an empty segment, so a full ring cannot be drawn by this method.
        if (fromPercent == toPercent) return;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);

        final float startAngle = fromPercent * 360f * direction;
        // The range wraps past the start: from 0.9 to 0.1 gives (0.1 + 1 − 0.9) × 360 = 72°.
        float sweepAngle = toPercent >= fromPercent ? (toPercent - fromPercent) * 360f * direction
                : (toPercent + 1 - fromPercent) * 360f * direction;
        canvas.drawArc(new RectF(-arcRadius, -arcRadius, arcRadius, arcRadius),
                startAngle, sweepAngle, false, paint);
        // Caps are skipped when capRadius is zero and on full circles, where the two ends would
        // meet.
        if (capRadius > 0 && Math.abs(sweepAngle) < 360) {
            paint.setStyle(Paint.Style.FILL);
            RectF rectF = new RectF(-capRadius, -capRadius, capRadius, capRadius);
            drawCap(canvas, paint, strokeWidth, capRadius, startAngle, true, rectF);
            drawCap(canvas, paint, strokeWidth, capRadius, startAngle + sweepAngle, false, rectF);
        }
    }

    @Override
    public void drawTrack(@NonNull Canvas canvas, @NonNull Paint paint) {
        // The track uses the config color with the renderer's current alpha.
        final int trackColor = ColorBlender.withAlpha(state.color, renderer.getAlpha());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(trackColor);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawArc(new RectF(-arcRadius, -arcRadius, arcRadius, arcRadius),
                0, 360, false, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return computeSize();
    }

    @Override
    public int getIntrinsicHeight() {
        return computeSize();
    }

    /**
     * Rotates the canvas so the cap lies on the positive x-axis, spanning the stroke from
     * arcRadius − w/2 to arcRadius + w/2. It then fills a rectangle inset by capRadius at both
     * ends and capRadius wide on the side chosen by dir × direction, and rounds its corners with
     * two quarter wedges; save and restore undo the rotation and both translations.
     */
    public final void drawCap(Canvas canvas, Paint paint, float strokeWidth,
                         float capRadius, float startAngle, boolean start, RectF rectF) {
        float dir = start ? -1f : 1f;
        canvas.save();
        canvas.rotate(startAngle);
        canvas.drawRect(arcRadius - strokeWidth / 2f + capRadius,
                Math.min(0, dir * capRadius * direction),
                arcRadius + strokeWidth / 2f - capRadius,
                Math.max(0, dir * capRadius * direction),
                paint
        );
        // The first wedge is centered capRadius inside the inner edge of the stroke.
        canvas.translate(arcRadius - strokeWidth / 2f + capRadius, 0);
        canvas.drawArc(rectF, 180, -dir * 90f * direction,
                true, paint);
        // Shifting by strokeWidth − 2·capRadius lands capRadius inside the outer edge: arcRadius −
        // w/2 + c + w − 2c = arcRadius + w/2 − c.
        canvas.translate(strokeWidth - capRadius * 2f, 0);
        canvas.drawArc(rectF, 0, dir * 90f * direction,
                true, paint);
        canvas.restore();
    }

    /**
     * The same value serves as width and height, so the drawable is square.
     */
    public final int computeSize() {
        return state.size + state.padding * 2;
    }
}
