package com.ixlefen;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable that draws one child and passes its settings on to it. A wrapper inside another tells
 * it its transform through getTransform, so a child knows where it ends up on screen.
 */
public class DelegatingDrawable extends Drawable implements Drawable.Callback, DrawableHolder {
    public Drawable current;
    public DelegatingDrawable parent;
    private int alpha = 255;
    private ColorFilter colorFilter;

    public DelegatingDrawable(Drawable drawable) {
        // Not through setCurrent, which subclasses override and whose fields aren't set yet.
        replace(drawable);
    }

    public Drawable getCurrent() {
        return current;
    }

    /** Puts drawable in place of the child and returns the old one. */
    public Drawable setCurrent(Drawable drawable) {
        Drawable old = replace(drawable);
        invalidateSelf();
        return old;
    }

    private Drawable replace(Drawable drawable) {
        Drawable old = current;
        if (old != null) {
            old.setCallback(null);
            if (old instanceof DelegatingDrawable) {
                ((DelegatingDrawable) old).parent = null;
            }
        }
        current = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
            if (drawable instanceof DelegatingDrawable) {
                ((DelegatingDrawable) drawable).parent = this;
            }
            drawable.setBounds(getBounds());
            drawable.setState(getState());
            drawable.setLevel(getLevel());
            drawable.setVisible(isVisible(), false);
            drawable.setAlpha(alpha);
            if (colorFilter != null) {
                drawable.setColorFilter(colorFilter);
            }
        }
        return old;
    }

    @Override
    public Drawable setDrawable(Drawable drawable) {
        return setCurrent(drawable);
    }

    @Override
    public Drawable getDrawable() {
        return getCurrent();
    }

    /** The matrix from this drawable's space to the screen: by default its parent's. */
    public void getTransform(Matrix matrix) {
        getParentTransform(matrix);
    }

    public void getParentTransform(Matrix matrix) {
        if (parent != null) {
            parent.getTransform(matrix);
        } else {
            matrix.reset();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (current != null) {
            current.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        if (current != null) {
            current.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        if (current != null) {
            current.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return current == null ? PixelFormat.TRANSPARENT : current.getOpacity();
    }

    @Override
    public int getIntrinsicWidth() {
        return current == null ? -1 : current.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return current == null ? -1 : current.getIntrinsicHeight();
    }

    @Override
    public boolean isStateful() {
        return current != null && current.isStateful();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        if (current != null) {
            current.setBounds(bounds);
        }
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return current != null && current.setState(state);
    }

    @Override
    protected boolean onLevelChange(int level) {
        return current != null && current.setLevel(level);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        return current != null ? current.setVisible(visible, restart) : changed;
    }

    @Override
    public boolean getPadding(Rect padding) {
        return current != null ? current.getPadding(padding) : super.getPadding(padding);
    }

    @Override
    public Drawable mutate() {
        if (current != null) {
            current.mutate();
        }
        return this;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
