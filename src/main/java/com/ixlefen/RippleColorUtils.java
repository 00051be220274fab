package com.ixlefen;

import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Colors for ripples. */
public final class RippleColorUtils {

    private RippleColorUtils() {
    }

    /** The ripple color list; no color gives a transparent ripple. */
    @NonNull
    public static ColorStateList convertToRippleColor(@Nullable ColorStateList rippleColor) {
        return rippleColor != null ? rippleColor : ColorStateList.valueOf(Color.TRANSPARENT);
    }
}
