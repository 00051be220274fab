package com.ixlefen;

import android.content.Context;

/** Screen measures of the reader. */
public class ReaderScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The status bar height of the platform resources, 0 when there is none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The height of a width x height box scaled to targetWidth, keeping its proportions; 0 for an empty box. */
    public static int getScaledHeight(int targetWidth, int width, int height) {
        return width <= 0 ? 0 : (int) ((long) targetWidth * height / width);
    }

    /** Where a popup that cannot drop down from its button goes: at the screen's left edge... */
    public static int getPopupX(Context context) {
        return 0;
    }

    /** ...just below the status bar. */
    public static int getPopupY(Context context) {
        return getStatusBarHeight(context);
    }
}
