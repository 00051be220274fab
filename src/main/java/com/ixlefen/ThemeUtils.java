package com.ixlefen;

import android.content.Context;
import android.content.SharedPreferences;

public class ThemeUtils {
    public static boolean isNightThemeEnabled(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(context.getPackageName() + "_preferences",
                        Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("customer_night_theme", false);
    }
}
