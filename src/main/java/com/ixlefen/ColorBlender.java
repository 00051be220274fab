package com.ixlefen;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

/** Theme colors and their blending. */
public final class ColorBlender {

    private ColorBlender() {
    }

    /** The theme's color for the attribute, or defaultValue where the theme doesn't set it. */
    @ColorInt
    public static int getColor(@NonNull Context context, @AttrRes int colorAttributeResId, @ColorInt int defaultValue) {
        TypedValue value = ThemeAttrs.resolveThemeAttr(context, colorAttributeResId);
        return value != null ? value.data : defaultValue;
    }

    /** The theme's color for the attribute; throws naming the component where the theme doesn't set it. */
    @ColorInt
    public static int getColor(@NonNull Context context, @AttrRes int colorAttributeResId, String componentName) {
        return ThemeAttrs.getRequiredAttrData(context, colorAttributeResId, componentName);
    }

    /** The theme's color for the attribute, in the view's context. */
    @ColorInt
    public static int getColorSurface(@NonNull View view, @AttrRes int colorAttributeResId) {
        return ThemeAttrs.getRequiredViewAttr(view, colorAttributeResId);
    }

    /** The color with its alpha multiplied by alpha/255. */
    @ColorInt
    public static int withAlpha(@ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        return ColorUtils.setAlphaComponent(color, Color.alpha(color) * alpha / 255);
    }

    /** The overlay, its alpha scaled by alphaFraction, drawn over the background. */
    @ColorInt
    public static int layer(@ColorInt int backgroundColor, @ColorInt int overlayColor,
            @FloatRange(from = 0.0, to = 1.0) float alphaFraction) {
        int alpha = Math.round(Color.alpha(overlayColor) * alphaFraction);
        return compositeColors(backgroundColor, ColorUtils.setAlphaComponent(overlayColor, alpha));
    }

    /** The overlay drawn over the background (source-over). */
    @ColorInt
    public static int compositeColors(@ColorInt int backgroundColor, @ColorInt int overlayColor) {
        int fa = Color.alpha(overlayColor);
        int ba = Color.alpha(backgroundColor);
        int a = 255 - (255 - fa) * (255 - ba) / 255;
        if (a == 0) {
            return Color.TRANSPARENT;
        }
        return Color.argb(a,
                composite(Color.red(overlayColor), fa, Color.red(backgroundColor), ba, a),
                composite(Color.green(overlayColor), fa, Color.green(backgroundColor), ba, a),
                composite(Color.blue(overlayColor), fa, Color.blue(backgroundColor), ba, a));
    }

    private static int composite(int fc, int fa, int bc, int ba, int a) {
        return (255 * fc * fa + bc * ba * (255 - fa)) / (a * 255);
    }
}
