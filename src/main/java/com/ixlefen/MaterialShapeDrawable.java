package com.ixlefen;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

/**
 * Fills and strokes the outline of a {@link ShapeAppearanceModel}: its four corners (a
 * {@link CutCornerTreatment} is a quarter arc, any other corner a straight cut) and its four edges,
 * each drawn by its edge treatment. A tint replaces the fill color.
 */
public class MaterialShapeDrawable extends Drawable implements ShapeAppearanceAware {
    // Side i runs clockwise from corner i (top left, top right, bottom right, bottom left).
    private static final float[] DIR_X = {1f, 0f, -1f, 0f};
    private static final float[] DIR_Y = {0f, 1f, 0f, -1f};

    @NonNull
    public ShapeAppearanceModel shapeAppearanceModel;
    @Nullable
    public ColorStateList fillColor;
    @Nullable
    public ColorStateList strokeColor;
    public float strokeWidth;
    @Nullable
    public ColorStateList tintList;
    @NonNull
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    @Nullable
    public ColorFilter colorFilter;
    public int alpha = 255;
    public float elevation;
    public float parentElevation;
    @Nullable
    public ElevationOverlayProvider elevationOverlayProvider;

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final RectF rectF = new RectF();

    public MaterialShapeDrawable() {
        this(new ShapeAppearanceModel());
    }

    public MaterialShapeDrawable(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes) {
        this(ShapeAppearanceModel.builderFromAttributes(context, attrs, defStyleAttr, defStyleRes).build());
    }

    public MaterialShapeDrawable(@NonNull ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @NonNull
    public ShapeAppearanceModel getShapeAppearanceModel() {
        return shapeAppearanceModel;
    }

    @Override
    public void setShapeAppearanceModel(@NonNull ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        invalidateSelf();
    }

    /** Turns on the surface-color overlay that grows with the elevation, as the theme says. */
    public void initializeFor(@NonNull Context context) {
        elevationOverlayProvider = new ElevationOverlayProvider(context);
        invalidateSelf();
    }

    public boolean isElevationEnabled() {
        return elevationOverlayProvider != null && elevationOverlayProvider.isOverlayEnabled();
    }

    public void setElevation(float elevation) {
        if (this.elevation != elevation) {
            this.elevation = elevation;
            invalidateSelf();
        }
    }

    /** The summed elevation of the views holding this one, added to its own for the overlay. */
    public void setParentElevation(float parentElevation) {
        if (this.parentElevation != parentElevation) {
            this.parentElevation = parentElevation;
            invalidateSelf();
        }
    }

    public void setFillColor(@Nullable ColorStateList fillColor) {
        this.fillColor = fillColor;
        invalidateSelf();
    }

    public void setStrokeColor(@Nullable ColorStateList strokeColor) {
        this.strokeColor = strokeColor;
        invalidateSelf();
    }

    public void setStroke(float strokeWidth, @ColorInt int strokeColor) {
        setStroke(strokeWidth, ColorStateList.valueOf(strokeColor));
    }

    public void setStroke(float strokeWidth, @Nullable ColorStateList strokeColor) {
        this.strokeWidth = strokeWidth;
        setStrokeColor(strokeColor);
    }

    @Override
    public void setTintList(@Nullable ColorStateList tint) {
        tintList = tint;
        invalidateSelf();
    }

    @Override
    public void setTintMode(@Nullable PorterDuff.Mode mode) {
        tintMode = mode != null ? mode : PorterDuff.Mode.SRC_IN;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        if (this.alpha != alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isStateful() {
        return super.isStateful()
                || (fillColor != null && fillColor.isStateful())
                || (strokeColor != null && strokeColor.isStateful())
                || (tintList != null && tintList.isStateful());
    }

    @Override
    public boolean onStateChange(int[] state) {
        invalidateSelf();
        return isStateful();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        rectF.set(getBounds());
        int[] state = getState();
        float inset = hasStroke() ? strokeWidth / 2f : 0f;
        rectF.inset(inset, inset);
        calculatePath(rectF, path);

        int fill = fillColor != null ? fillColor.getColorForState(state, fillColor.getDefaultColor()) : Color.BLACK;
        if (elevationOverlayProvider != null) {
            fill = elevationOverlayProvider.compositeOverlayIfNeeded(fill, elevation + parentElevation);
        }
        fillPaint.setColor(fill);
        fillPaint.setAlpha(Color.alpha(fill) * alpha / 255);
        if (colorFilter != null) {
            fillPaint.setColorFilter(colorFilter);
        } else if (tintList != null) {
            fillPaint.setColorFilter(new PorterDuffColorFilter(
                    tintList.getColorForState(state, tintList.getDefaultColor()), tintMode));
        } else {
            fillPaint.setColorFilter(null);
        }
        canvas.drawPath(path, fillPaint);

        if (hasStroke()) {
            int stroke = strokeColor.getColorForState(state, strokeColor.getDefaultColor());
            strokePaint.setColor(stroke);
            strokePaint.setAlpha(Color.alpha(stroke) * alpha / 255);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColorFilter(colorFilter);
            canvas.drawPath(path, strokePaint);
        }
    }

    private boolean hasStroke() {
        return strokeWidth > 0 && strokeColor != null;
    }

    /** Builds the outline for the bounds into path, clockwise from the top left corner. */
    public void calculatePath(@NonNull RectF bounds, @NonNull Path path) {
        ShapeAppearanceModel model = shapeAppearanceModel;
        RectDrawer[] corners = {model.getTopLeftCorner(), model.getTopRightCorner(),
                model.getBottomRightCorner(), model.getBottomLeftCorner()};
        CornerSize[] sizes = {model.getTopLeftCornerSize(), model.getTopRightCornerSize(),
                model.getBottomRightCornerSize(), model.getBottomLeftCornerSize()};
        DefaultReveal[] edges = {model.getTopEdge(), model.getRightEdge(), model.getBottomEdge(), model.getLeftEdge()};
        float[] vx = {bounds.left, bounds.right, bounds.right, bounds.left};
        float[] vy = {bounds.top, bounds.top, bounds.bottom, bounds.bottom};
        float maxRadius = Math.min(bounds.width(), bounds.height()) / 2f;
        float[] radius = new float[4];
        for (int i = 0; i < 4; i++) {
            radius[i] = Math.max(0f, Math.min(sizes[i].getCornerSize(bounds), maxRadius));
        }

        path.rewind();
        path.moveTo(vx[0], vy[0] + radius[0]);
        EdgeBuilder builder = new EdgeBuilder(path);
        for (int i = 0; i < 4; i++) {
            int next = (i + 1) % 4;
            float r = radius[i];
            // The corner: from its previous side to its next side.
            if (r <= 0f) {
                path.lineTo(vx[i], vy[i]);
            } else if (corners[i] instanceof CutCornerTreatment) {
                float cx = vx[i] + (DIR_X[i] - DIR_Y[i]) * r;
                float cy = vy[i] + (DIR_Y[i] + DIR_X[i]) * r;
                path.arcTo(new RectF(cx - r, cy - r, cx + r, cy + r), 180f + 90f * i, 90f, false);
            } else {
                path.lineTo(vx[i] + DIR_X[i] * r, vy[i] + DIR_Y[i] * r);
            }
            // The edge: from this corner's end to the next corner's start.
            float startX = vx[i] + DIR_X[i] * r;
            float startY = vy[i] + DIR_Y[i] * r;
            float sideLength = Math.abs(vx[next] - vx[i]) + Math.abs(vy[next] - vy[i]);
            float length = Math.max(0f, sideLength - r - radius[next]);
            builder.set(startX, startY, i);
            edges[i].getEdgePath(length, length / 2f, 1f, builder);
        }
        path.close();
    }

    /** Draws an edge given along the x axis (y pointing into the shape) onto one side of the outline. */
    private static final class EdgeBuilder implements ShapePath {
        private final Path path;
        private float originX;
        private float originY;
        private int side;

        EdgeBuilder(Path path) {
            this.path = path;
        }

        void set(float originX, float originY, int side) {
            this.originX = originX;
            this.originY = originY;
            this.side = side;
        }

        private float mapX(float x, float y) {
            return originX + x * DIR_X[side] - y * DIR_Y[side];
        }

        private float mapY(float x, float y) {
            return originY + x * DIR_Y[side] + y * DIR_X[side];
        }

        @Override
        public void lineTo(float x, float y) {
            path.lineTo(mapX(x, y), mapY(x, y));
        }

        @Override
        public void arcTo(float controlX, float controlY, float x, float y) {
            path.quadTo(mapX(controlX, controlY), mapY(controlX, controlY), mapX(x, y), mapY(x, y));
        }

        @Override
        public void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
            float x1 = mapX(left, top);
            float y1 = mapY(left, top);
            float x2 = mapX(right, bottom);
            float y2 = mapY(right, bottom);
            RectF oval = new RectF(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2));
            path.arcTo(oval, startAngle + 90f * side, sweepAngle, false);
        }
    }
}
