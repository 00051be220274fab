/*
 * Renders a horizontal progress bar for a LinearProgressIndicatorView spec. It draws a track
 * across the full width and indicator segments between two fractions, each as a rectangle closed
 * by rounded half-capsule ends. prepareDraw must run first in each frame: it moves the canvas
 * origin to the bar's centre line, applies mirroring and the show/hide offset, clips, and sets
 * width, height and radius, which drawTrack and drawIndicator then read. Height and corner radius
 * scale with the animation fraction.
 */
package com.ixlefen;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

/**
 * Draws a linear progress indicator.
 */
public final class SliderDrawable extends BaseDrawer<LinearProgressIndicatorView> {

    // Draw properties
    public float height;
    /**
     * Replaced by the clip width in prepareDraw; 300 is only the value before the first frame.
     */
    public float width;
    public float radius;

    public SliderDrawable(@NonNull LinearProgressIndicatorView baseSpec) {
        super(baseSpec);
        width = 300;
    }

    /**
     * Draw half capsule from left to right, then rotate.
     */
    public static void drawHalfCapsule(
            Canvas canvas,
            Paint paint,
            float height,
            float radius,
            float rightX,
            boolean isStart, RectF rectF) {
        // The outer save and restore undo the translate and rotate. The inner pair undoes only the
        // move to the top corner before the move to the bottom one.
        canvas.save();
        canvas.translate(rightX, 0);
        // Rotating 180 degrees about rightX turns the left-facing cap into a right-facing one for
        // the end of the bar.
        if (!isStart) {
            canvas.rotate(180);
        }
        float topY = -height / 2 + radius;
        float bottomY = height / 2 - radius;
        // This is the straight strip, radius wide, between the two corner arcs.
        canvas.drawRect(-radius, topY, 0, bottomY, paint);
        canvas.save();
        canvas.translate(0, topY);
        // rectF is a circle of radius radius centred on the origin. Filled wedges starting at 180
        // degrees sweep to the top-left here and to the bottom-left below.
        canvas.drawArc(rectF, 180, 90, true, paint);
        canvas.restore();
        canvas.translate(0, bottomY);
        canvas.drawArc(rectF, 180, -90, true, paint);
        canvas.restore();
    }

    @Override
    public void prepareDraw(@NonNull Canvas canvas, @FloatRange(from = 0, to = 1) float now) {
        Rect clipBounds = canvas.getClipBounds();
        width = clipBounds.width();
        // Example: a clip height of 40 with thickness 10 puts the centre line at 20 + 15 = 35, so
        // the bar's lower edge meets the clip bottom. When the clip is thinner than the track, the
        // extra term is 0.
        canvas.translate(clipBounds.width() / 2f, clipBounds.height() / 2f + Math.max(0f, (clipBounds.height() - state.trackThickness) / 2f));
        // Mirroring horizontally makes fraction 0 the right end.
        if (state.reversed) {
            canvas.scale(-1f, 1f);
        }
        // flip vertically for the configured show/hide animation behaviour
        if (renderer.isShowing() && state.showAnimationBehavior == 1 || renderer.isHiding() && state.hideAnimationBehavior == 2) {
            canvas.scale(1f, -1f);
        }
        if (renderer.isShowing() || renderer.isHiding()) {
            // Keeps the top edge fixed while the height grows. With thickness 10 and now 0.5, the
            // shift is -2.5 and the height is 5, spanning -5 to 0, the same top edge as the full
            // bar.
            canvas.translate(0, state.trackThickness * (now - 1) / 2f);
        }

        canvas.clipRect(-width / 2f, -state.trackThickness / 2f, width / 2f, state.trackThickness / 2f);
        height = state.trackThickness * now;
        radius = state.trackCornerRadius * now;
    }

    @Override
    public void drawIndicator(
            @NonNull Canvas canvas,
            @NonNull Paint paint,
            @FloatRange(from = 0, to = 1) float startFraction,
            @FloatRange(from = 0, to = 1) float endFraction,
            @ColorInt int color) {
        // A zero-length segment draws nothing, not even its caps.
        if (startFraction == endFraction) {
            return;
        }

        // Maps fractions onto the width minus both caps. With width 300 and radius 10, fraction 0
        // gives -140, 0.5 gives 0 and 1 gives 140; the caps then extend to ±150.
        float startX = -width / 2f + radius + (width - 2f * radius) * startFraction;
        float endX = -width / 2f + radius + (width - 2f * radius) * endFraction;

        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(color);

        canvas.drawRect(startX, -height / 2f, endX, height / 2f, paint);
        RectF rectF = new RectF(-radius, -radius, radius, radius);

        drawHalfCapsule(canvas, paint, height, radius, startX, true, rectF);
        drawHalfCapsule(canvas, paint, height, radius, endX, false, rectF);

    }

    @Override
    public void drawTrack(@NonNull Canvas canvas, @NonNull Paint paint) {
        // The track colour with the renderer's current alpha applied.
        int trackColor = ColorBlender.withAlpha(state.trackColor, renderer.getAlpha());

        // Symmetric about the origin, so once the caps are added the track covers the full width.
        float startX = -width / 2f + radius;
        float endX = -startX;

        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(trackColor);

        canvas.drawRect(startX, -height / 2f, endX, height / 2f, paint);

        RectF rectF = new RectF(-radius, -radius, radius, radius);

        drawHalfCapsule(canvas, paint, height, radius, startX, true, rectF);
        drawHalfCapsule(canvas, paint, height, radius, endX, false, rectF);
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 is the Drawable value for no intrinsic width, so the bar takes whatever width it is
        // given.
        return -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return state.trackThickness;
    }
}
