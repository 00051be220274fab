/*
 * Wraps a drawable and maps it into its bounds according to a ScaleType and optional focus point.
 * updateMatrix decides whether the child simply fills the bounds (transform null) or keeps its
 * intrinsic size and is drawn through a matrix from the scale type; draw and getTransform apply
 * that matrix. checkForChanges recomputes lazily when a stateful scale type's state or the child's
 * intrinsic size changes, while bounds, child or focus changes recompute at once.
 */
package com.ixlefen;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.VisibleForTesting;

import com.ixlefen.ScaleTypes.ScaleType;
import com.ixlefen.ScaleTypes.StatefulScaleType;

public class ScaleTypeDrawable extends DelegatingDrawable {
    @VisibleForTesting
    public PointF focusPoint = null;
    @VisibleForTesting
    public ScaleType scaleType;
    @VisibleForTesting
    public Matrix transform;
    @VisibleForTesting
    public int intrinsicWidth = 0;
    @VisibleForTesting
    public int intrinsicHeight = 0;
    @VisibleForTesting
    public Object lastState;
    /**
     * Reused for every computed transform; transform points at this same object, so no new Matrix
     * is allocated per update.
     */
    public Matrix tempMatrix = new Matrix();

    public ScaleTypeDrawable(Drawable drawable, ScaleType scaleType) {
        super(Preconditions3.checkNotNull(drawable));
        this.scaleType = scaleType;
    }

    @Override
    public void getTransform(Matrix matrix) {
        getParentTransform(matrix);
        checkForChanges();
        // The own transform is pre-concatenated, so points pass through it first and then through
        // the parent's transform.
        if (transform != null) {
            matrix.preConcat(transform);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        checkForChanges();
        if (transform != null) {
            int restoreCount = canvas.save();
            // Clipping keeps content scaled past the bounds inside them; restoreToCount undoes
            // both the clip and the matrix.
            canvas.clipRect(getBounds());
            canvas.concat(transform);
            super.draw(canvas);
            canvas.restoreToCount(restoreCount);
            return;
        }
        super.draw(canvas);
    }

    @Override
    public Drawable setCurrent(Drawable drawable) {
        Drawable oldDrawable = super.setCurrent(drawable);
        updateMatrix();
        return oldDrawable;
    }

    @VisibleForTesting
    public void updateMatrix() {
        float fy;
        float fx;
        Drawable current = getCurrent();
        Rect bounds = getBounds();
        int bWidth = bounds.width();
        int bHeight = bounds.height();
        intrinsicWidth = current.getIntrinsicWidth();
        intrinsicHeight = current.getIntrinsicHeight();
        // Non-positive intrinsic sizes, an exact size match or FIT_XY need no matrix and the child
        // is stretched to the bounds. Example: bounds 200x100 with a 200x100 child skip the
        // matrix, while a 50x50 child under a non-FIT_XY type reaches the scale type.
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            current.setBounds(bounds);
            transform = null;
        } else if (intrinsicWidth == bWidth && intrinsicHeight == bHeight) {
            current.setBounds(bounds);
            transform = null;
        } else if (this.scaleType == ScaleType.FIT_XY) {
            current.setBounds(bounds);
            transform = null;
        } else {
            // The child keeps its natural size at the origin and the matrix moves and scales it;
            // without a focus point the scale type gets 0.5, 0.5, the center.
            current.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            ScaleType scaleType = this.scaleType;
            Matrix matrix = this.tempMatrix;
            if (this.focusPoint != null) {
                fx = this.focusPoint.x;
            } else {
                fx = 0.5f;
            }
            if (this.focusPoint != null) {
                fy = this.focusPoint.y;
            } else {
                fy = 0.5f;
            }
            scaleType.getTransform(matrix, bounds, intrinsicWidth, intrinsicHeight, fx, fy);
            this.transform = this.tempMatrix;
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        updateMatrix();
    }

    public final void checkForChanges() {
        boolean stateChanged = false;
        if (this.scaleType instanceof StatefulScaleType) {
            Object state = ((StatefulScaleType) this.scaleType).getState();
            // A null state counts as changed every time, so such a scale type recomputes on each
            // check.
            if (state == null || !state.equals(this.lastState)) {
                stateChanged = true;
            }
            this.lastState = state;
        }
        // Compares against the sizes cached by the last updateMatrix, catching a child whose
        // natural size changed without a bounds change.
        if (this.intrinsicWidth != getCurrent().getIntrinsicWidth() || this.intrinsicHeight != getCurrent().getIntrinsicHeight()) {
            stateChanged = true;
        }
        if (stateChanged) {
            updateMatrix();
        }
    }

    public PointF getFocusPoint() {
        return this.focusPoint;
    }

    public ScaleType getScaleType() {
        return this.scaleType;
    }

    public void setFocusPoint(PointF focusPoint) {
        // The point is copied into a PointF owned here, so later changes to the caller's object do
        // not move the focus; an equal value skips both the recompute and the redraw.
        if (!ObjectUtils.equal(this.focusPoint, focusPoint)) {
            if (focusPoint == null) {
                this.focusPoint = null;
            } else {
                if (this.focusPoint == null) {
                    this.focusPoint = new PointF();
                }
                this.focusPoint.set(focusPoint);
            }
            updateMatrix();
            invalidateSelf();
        }
    }
}
