package com.ixlefen;

import android.view.View;

/** The reward pages' helpers: DensityUtil2's conversions, lenient number parsing, copy texts and showing views. */
public class CopyUtil extends DensityUtil2 {

    /** The number in the text, or def when there is none. */
    public static int intOrDefault(String text, int def) {
        if (text == null) {
            return def;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static int intOrZero(String text) {
        return intOrDefault(text, 0);
    }

    public static int parseInt(String text) {
        return intOrDefault(text, 0);
    }

    /** A copy text as shown; null stays null so that nothing is shown. */
    public static String format(String copy) {
        return copy == null ? null : copy.trim();
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }
}
