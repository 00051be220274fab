/*
 * Static helpers for Android drawables. They copy display state from one drawable to another,
 * attach a callback and a transform listener, apply a transform, and work with alpha values. The
 * drawable helpers do nothing when given null inputs instead of throwing.
 */
package com.ixlefen;

import android.graphics.drawable.Drawable;

public class DrawableUtils {

    /**
     * Copies bounds, changing configurations, level, visibility and state. Does nothing when
     * either drawable is null or when both are the same object. Visibility is set with restart
     * false.
     */
    public static void copyDrawableState(Drawable dst, Drawable src) {
        if (src != null && dst != null && src != dst) {
            dst.setBounds(src.getBounds());
            dst.setChangingConfigurations(src.getChangingConfigurations());
            dst.setLevel(src.getLevel());
            dst.setVisible(src.isVisible(), false);
            dst.setState(src.getState());
        }
    }

    public static void bindCallback(Drawable target, Drawable.Callback callback, ImageTransformListener executor) {
        if (target != null) {
            target.setCallback(callback);
            if (target instanceof TransformAwareDrawable) {
                TransformAwareDrawable bitmapDrawable = (TransformAwareDrawable) target;
                bitmapDrawable.setTransformListener(executor);
            }

        }
    }

    public static void applyEffect(Drawable parent, DrawableTransform transform) {
        if (parent != null && transform != null) {
            transform.apply(parent);
        }

    }

    /**
     * Reads the top byte of the color as alpha. Alpha 255 returns -1, alpha 0 returns -2, and any
     * value between returns -3.
     */
    public static int getOpacityType(int color) {
        int alpha = color >>> 24;
        if (alpha == 255) {
            return -1;
        } else {
            return alpha <= 0 ? -2 : -3;
        }
    }

    /**
     * Here `color` is an alpha from 0 to 255 and `alpha` is a packed color. A value of 255 returns
     * the color unchanged, and 0 clears its alpha byte. For other values, with 128 and a color
     * whose alpha is 255: 128 becomes 129, 255 × 129 >> 8 = 128, and 128 replaces the top byte.
     */
    public static int applyAlpha(int alpha, int color) {
        if (color == 255) {
            return alpha;
        } else if (color == 0) {
            return alpha & 16777215;
        } else {
            color += color >> 7;
            int baseAlpha = alpha >>> 24;
            int multipliedAlpha = baseAlpha * color >> 8;
            return multipliedAlpha << 24 | alpha & 16777215;
        }
    }
}
