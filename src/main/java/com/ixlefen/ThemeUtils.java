/*
 * Reads the night-theme switch from the app's default-named preferences file and resolves a color
 * attribute from a given theme style.
 */
package com.ixlefen;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;

public class ThemeUtils {
    public static boolean isNightThemeEnabled(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(context.getPackageName() + "_preferences",
                        Context.MODE_PRIVATE);
        // A null context or an unset key both mean the day theme.
        return sharedPreferences.getBoolean("customer_night_theme", false);
    }

    /** The color that the given theme style sets for the attribute, or 0 where it sets none. */
    public static int getAttrColor(Context context, int attr, int themeStyle) {
        TypedArray array = context.obtainStyledAttributes(themeStyle, new int[]{attr});
        try {
            return array.getColor(0, 0);
        } finally {
            // The TypedArray is recycled even when reading the color throws.
            array.recycle();
        }
    }
}
