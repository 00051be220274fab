/*
 * Static ripple helpers. setRippleRadius picks the radius call by API level and turns any failure
 * on the older path into an IllegalStateException. createTintFilter resolves a tint list against a
 * drawable's current state to build a color filter.
 */
package com.ixlefen;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class RippleCompat {
    // Callers must pass a non-null drawable, because both paths call into it. Needs API 21, where
    // RippleDrawable first exists.
    @TargetApi(21)
    public static void setRippleRadius(@Nullable RippleDrawable drawable, int radius) {
        if (Build.VERSION.SDK_INT >= 23) {
            drawable.setRadius(radius);
        } else {
            try {
                // Before API 23 the radius setter is hidden, so it is reached through reflection
                Method setMaxRadiusMethod = RippleDrawable.class.getDeclaredMethod("setMaxRadius", Integer.TYPE);
                setMaxRadiusMethod.invoke(drawable, radius);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException ex) {
                // A missing method, a failed call and an access error all surface as one unchecked
                // exception with the cause attached.
                throw new IllegalStateException("Couldn't set RippleDrawable radius", ex);
            }

        }
    }

    // Returns null unless both the tint list and the mode are given. Otherwise it picks the list's
    // color for the drawable's current state, defaulting to 0 (transparent). For example, a list
    // with only a pressed color gives that color while pressed and transparent otherwise.
    @Nullable
    public static PorterDuffColorFilter createTintFilter(@NonNull Drawable currentDrawable, @Nullable ColorStateList tintList, @Nullable PorterDuff.Mode tintMode) {
        if (tintList != null && tintMode != null) {
            int tintColor = tintList.getColorForState(currentDrawable.getState(), 0);
            return new PorterDuffColorFilter(tintColor, tintMode);
        } else {
            return null;
        }
    }
}
