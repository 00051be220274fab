package com.ixlefen;

import android.content.Context;

/** The screen's size in pixels (of the app's context when none is given), and dp to pixels. */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return DensityUtil2.getScreenWidth(context);
    }

    public static int getScreenWidth() {
        return DensityUtil2.getScreenWidth(null);
    }

    public static int getScreenHeight(Context context) {
        return DensityUtil2.getScreenHeight(context);
    }

    /** Width and height. */
    public static int[] getScreenSize(Context context) {
        return new int[]{getScreenWidth(context), getScreenHeight(context)};
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtil2.dp2px(context, dp);
    }
}
