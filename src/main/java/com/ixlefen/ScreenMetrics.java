/*
 * Reads screen height and width from DensityUtil2 on first request and caches them in static
 * fields. 0 means not yet read, so a measured 0 is read again on every call.
 */
package com.ixlefen;

import android.content.Context;

public class ScreenMetrics {
    public static int screenHeight = 0;
    public static int screenWidth = 0;

    public static int getScreenHeight(Context context) {
        if (screenHeight == 0) {
            screenHeight = DensityUtil2.getScreenHeight(context);
        }
        return screenHeight;
    }

    public static int getScreenWidth(Context context) {
        if (screenWidth == 0) {
            screenWidth = DensityUtil2.getScreenWidth(context);
        }
        return screenWidth;
    }
}
