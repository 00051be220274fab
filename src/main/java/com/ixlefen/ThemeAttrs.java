/*
 * Reads attributes from a context's theme. resolveThemeAttr resolves one with references followed,
 * or returns null when the theme lacks it. The other methods build on it: one reads a boolean with
 * a default, and one reads an int that must be present and fails with a message naming the
 * component otherwise.
 */
package com.ixlefen;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class ThemeAttrs {
    @Nullable
    public static TypedValue resolveThemeAttr(@NonNull Context context, @AttrRes int attributeResId) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attributeResId, value, true)) {
            return value;
        }
        return null;
    }

    public static boolean getBooleanAttr(@NonNull Context context, @AttrRes int attributeResId, boolean defaultValue) {
        TypedValue resolveThemeAttr = resolveThemeAttr(context, attributeResId);
        // Type 18 is TypedValue.TYPE_INT_BOOLEAN. Any other type, or an unresolved attribute,
        // keeps defaultValue.
        if (!(resolveThemeAttr == null || resolveThemeAttr.type != 18)) {
            defaultValue = resolveThemeAttr.data != 0;
        }
        return defaultValue;
    }

    public static int getRequiredAttrData(@NonNull Context context, @AttrRes int attributeResId, @NonNull String componentName) {
        TypedValue resolveThemeAttr = resolveThemeAttr(context, attributeResId);
        if (resolveThemeAttr != null) {
            // Returns the raw data word, whatever type the value has.
            return resolveThemeAttr.data;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", componentName, context.getResources().getResourceName(attributeResId)));
    }

    public static int getRequiredViewAttr(@NonNull View view, @AttrRes int attributeResId) {
        // The view's canonical class name becomes the component named in the error message.
        return getRequiredAttrData(view.getContext(), attributeResId, view.getClass().getCanonicalName());
    }
}
