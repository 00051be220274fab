package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts dp and sp to pixels and back, and gives the screen's size. The forms without a context
 * use the app's display.
 */
public class DensityUtil2 {
    private static DisplayMetrics metrics;

    /** Keeps the display metrics of the given context for the forms without one. */
    public static void init(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    private static DisplayMetrics metrics(Context context) {
        if (context != null) {
            return context.getResources().getDisplayMetrics();
        }
        if (metrics == null) {
            init(GlobalConfig.getInstance().getContext());
        }
        return metrics;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dp2px(float dp) {
        return dp2px(null, dp);
    }

    public static int dp2px(int dp) {
        return dp2px(null, (float) dp);
    }

    public static int dp2pxInt(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(float dp) {
        return dp2px(null, dp);
    }

    public static int dp(float dp) {
        return dp2px(null, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(null, dp);
    }

    public static int dpToPx(int dp) {
        return dp2px(null, (float) dp);
    }

    public static int pxToDp(float px) {
        return (int) (px / metrics(null).density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * metrics(context).scaledDensity + 0.5f);
    }

    public static int sp2px(Context context, int sp) {
        return sp2px(context, (float) sp);
    }

    public static int spToPx(Context context, float sp) {
        return sp2px(context, sp);
    }

    public static int px2sp(Context context, int px) {
        return (int) (px / metrics(context).scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getHeightPixels(Activity activity) {
        return getScreenHeight(activity);
    }

    /** The screen's width, which the dialogs scale by their ratio. */
    public static int getScreenSize(Context context) {
        return getScreenWidth(context);
    }
}
