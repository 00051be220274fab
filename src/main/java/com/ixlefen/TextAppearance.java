package com.ixlefen;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

/** The text size, color, typeface and shadow of a text appearance style, applied to a paint. */
public class TextAppearance {
    // Sorted by id, as obtainStyledAttributes needs.
    private static final int[] ATTRS = {
            android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor,
            android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
            android.R.attr.fontFamily};

    public final float textSize;
    public final int typeface;
    public final int textStyle;
    public final ColorStateList textColor;
    public final int shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final String fontFamily;
    private Typeface font;

    public TextAppearance(@NonNull Context context, @StyleRes int id) {
        TypedArray a = context.obtainStyledAttributes(id, ATTRS);
        textSize = a.getDimension(0, 0f);
        typeface = a.getInt(1, 0);
        textStyle = a.getInt(2, Typeface.NORMAL);
        textColor = a.getColorStateList(3);
        shadowColor = a.getColor(4, 0);
        shadowDx = a.getFloat(5, 0f);
        shadowDy = a.getFloat(6, 0f);
        shadowRadius = a.getFloat(7, 0f);
        fontFamily = a.getString(8);
        a.recycle();
    }

    /** The font: the named family, else the typeface index (1 sans, 2 serif, 3 monospace), in the style. */
    @NonNull
    public Typeface getFont() {
        if (font == null) {
            Typeface base;
            if (fontFamily != null) {
                base = Typeface.create(fontFamily, textStyle);
            } else if (typeface == 1) {
                base = Typeface.SANS_SERIF;
            } else if (typeface == 2) {
                base = Typeface.SERIF;
            } else if (typeface == 3) {
                base = Typeface.MONOSPACE;
            } else {
                base = Typeface.DEFAULT;
            }
            font = Typeface.create(base, textStyle);
        }
        return font;
    }

    /**
     * Sets what measuring needs on the paint: font and size. Fonts load at once here, so the
     * callback is not called.
     */
    public void updateMeasureState(@NonNull Context context, @NonNull TextPaint paint, @NonNull FontCallback callback) {
        Typeface tf = getFont();
        paint.setTypeface(tf);
        int fake = textStyle & ~tf.getStyle();
        paint.setFakeBoldText((fake & Typeface.BOLD) != 0);
        paint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0f);
        paint.setTextSize(textSize);
    }

    /** Sets what drawing needs on the paint: updateMeasureState's font and size, the color for the paint's drawable state, the shadow. */
    public void updateDrawState(@NonNull Context context, @NonNull TextPaint paint, @NonNull FontCallback callback) {
        updateMeasureState(context, paint, callback);
        paint.setColor(textColor != null
                ? textColor.getColorForState(paint.drawableState, textColor.getDefaultColor())
                : Color.BLACK);
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }
}
