/*
 * Static helpers for reading styled attributes through AppCompat. They prefer AppCompat resource
 * loading when the attribute holds a resource id, and otherwise fall back to the plain TypedArray
 * getters. Also included are a theme-attribute-aware dimension read and font-scale threshold
 * checks.
 */
package com.ixlefen;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

@RestrictTo({androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP})
public class ColorStateListUtils {
    @Nullable
    public static ColorStateList getColorStateList(@NonNull Context context, @NonNull TypedArray typedArray, @StyleableRes int attrIndex) {
        if (typedArray.hasValue(attrIndex)) {
            int resourceId = typedArray.getResourceId(attrIndex, 0);

            // A resource id of 0 means the attribute holds an inline value, not a reference, so
            // AppCompat loading is skipped.
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);

                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }

        // On old platforms an inline color is wrapped into a single-state list directly. The value
        // -1 marks an absent color. Opaque white is also -1, so it falls through to the final
        // getter.
        if (Build.VERSION.SDK_INT <= 15) {
            int color = typedArray.getColor(attrIndex, -1);

            if (color != -1) {
                return ColorStateList.valueOf(color);
            }
        }

        return typedArray.getColorStateList(attrIndex);
    }

    @Nullable
    public static ColorStateList getTintColorStateList(@NonNull Context context, @NonNull TintTypedArray typedArray, @StyleableRes int attrIndex) {
        if (typedArray.hasValue(attrIndex)) {
            int resourceId = typedArray.getResourceId(attrIndex, 0);

            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);

                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }

        if (Build.VERSION.SDK_INT <= 15) {
            int color = typedArray.getColor(attrIndex, -1);

            if (color != -1) {
                return ColorStateList.valueOf(color);
            }
        }

        return typedArray.getColorStateList(attrIndex);
    }

    public static int getDimensionPixelSize(@NonNull Context context, @NonNull TypedArray typedArray, @StyleableRes int attrIndex, int defaultValue) {
        TypedValue typedValue = new TypedValue();

        // type 2 is a theme attribute reference, resolved against the current theme
        if (typedArray.getValue(attrIndex, typedValue) && typedValue.type == 2) {
            // Resolves the referenced attribute id against the theme in a one-element array, so
            // the dimension is read at index 0.
            TypedArray attrArray = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
            int dimensionSize = attrArray.getDimensionPixelSize(0, defaultValue);
            // The temporary TypedArray is recycled before returning; defaultValue is used if the
            // theme does not define the attribute.
            attrArray.recycle();
            return dimensionSize;
        } else {
            return typedArray.getDimensionPixelSize(attrIndex, defaultValue);
        }
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @NonNull TypedArray typedArray, @StyleableRes int attrIndex) {
        if (typedArray.hasValue(attrIndex)) {
            int resourceId = typedArray.getResourceId(attrIndex, 0);

            if (resourceId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resourceId);

                if (drawable != null) {
                    return drawable;
                }
            }
        }

        return typedArray.getDrawable(attrIndex);
    }

    @StyleableRes
    public static int getResourceIdOrDefault(@NonNull TypedArray drawableAttr, @StyleableRes int attrId, @StyleableRes int defaultId) {
        if (drawableAttr.hasValue(attrId)) {
            return attrId;
        }
        return defaultId;
    }

    @Nullable
    public static TextAppearance getTextAppearance(@NonNull Context context, @NonNull TypedArray typedArray, @StyleableRes int attrIndex) {
        if (typedArray.hasValue(attrIndex)) {
            int textAppearanceId = typedArray.getResourceId(attrIndex, 0);

            if (textAppearanceId != 0) {
                return new TextAppearance(context, textAppearanceId);
            }
        }

        return null;
    }

    // True from a font scale of 1.3 upward; isExtraLargeFontScale needs 2.0 or more.
    public static boolean isLargeFontScale(@NonNull Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3F;
    }

    public static boolean isExtraLargeFontScale(@NonNull Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0F;
    }
}
