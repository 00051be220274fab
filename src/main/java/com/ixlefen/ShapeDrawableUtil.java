package com.ixlefen;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import java.util.Arrays;

/** Plain coloured backgrounds with rounded corners. */
public final class ShapeDrawableUtil {

    /** A rounded rectangle of the colour, drawn with the style; radius is in dp. */
    public static ShapeDrawable create(int color, Paint.Style style, int radiusDp) {
        float radius = DensityUtil2.dpToPx(radiusDp);
        float[] radii = new float[8];
        Arrays.fill(radii, radius);
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
        drawable.getPaint().setColor(color);
        drawable.getPaint().setStyle(style);
        return drawable;
    }
}
