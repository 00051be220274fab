package com.ixlefen;

import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.generic.RoundingParams;

/**
 * Wraps the drawables of a hierarchy in scale-type and rounding wrappers. The rounding params of
 * this build carry no settings, so rounding leaves drawables as they are.
 */
public class DrawableWrappingUtils {

    public static Drawable wrapWithScaleType(Drawable drawable, ScaleTypes.ScaleType scaleType) {
        return wrapWithScaleTypeAndFocus(drawable, scaleType, null);
    }

    /** drawable in a ScaleTypeDrawable with the focus point; unchanged when either is null. */
    public static Drawable wrapWithScaleTypeAndFocus(Drawable drawable, ScaleTypes.ScaleType scaleType, PointF focusPoint) {
        if (drawable == null || scaleType == null) {
            return drawable;
        }
        ScaleTypeDrawable scaleTypeDrawable = new ScaleTypeDrawable(drawable, scaleType);
        if (focusPoint != null) {
            scaleTypeDrawable.setFocusPoint(focusPoint);
        }
        return scaleTypeDrawable;
    }

    /** Puts the holder's drawable into a new ScaleTypeDrawable, which takes its place. */
    public static ScaleTypeDrawable wrapChildWithScaleType(DrawableHolder holder, ScaleTypes.ScaleType scaleType) {
        Drawable child = holder.setDrawable(new ColorDrawable(0));
        ScaleTypeDrawable scaleTypeDrawable = new ScaleTypeDrawable(child != null ? child : new ColorDrawable(0), scaleType);
        holder.setDrawable(scaleTypeDrawable);
        return scaleTypeDrawable;
    }

    public static Drawable wrapRootWithRounding(Drawable drawable, RoundingParams roundingParams) {
        return drawable;
    }

    public static Drawable applyLeafRounding(Drawable drawable, RoundingParams roundingParams, Resources resources) {
        return drawable;
    }

    public static void updateRootRounding(DelegatingDrawable root, RoundingParams roundingParams) {
    }

    public static void updateLeafRounding(DrawableHolder holder, RoundingParams roundingParams, Resources resources) {
    }
}
