package com.ixlefen;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;

/**
 * Converts dp and sp to pixels and back, and gives the screen's size. The forms without a context
 * use the app's display. DensityUtil, DensityUtils, DensityUtils2, DensityUtils3, DisplayUtil and
 * DisplayUtils are this same helper under the names their callers use.
 */
public class DensityUtil2 {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    private static DisplayMetrics metrics(Context context) {
        if (context == null) {
            context = appContext;
        }
        if (context == null) {
            context = GlobalConfig.getInstance().getContext();
        }
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static float dp2pxFloat(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context));
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp2pxFloat(context, dp) + 0.5f);
    }

    public static int dp2px(float dp) {
        return dp2px(null, dp);
    }

    public static int dp2px(int dp) {
        return dp2px(null, dp);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(null, dp);
    }

    public static int dpToPx(int dp) {
        return dp2px(null, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(float dp) {
        return dp2px(null, dp);
    }

    public static int dp2pxInt(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(float dp) {
        return dp2px(null, dp);
    }

    public static int dp(int dp) {
        return dp2px(null, dp);
    }

    public static int dp2Px(int dp) {
        return dp2px(null, dp);
    }

    public static int a(float dp) {
        return dp2px(null, dp);
    }

    public static int a(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float dp2pxFloat(float dp) {
        return dp2pxFloat(null, dp);
    }

    public static float dp2pxF(float dp) {
        return dp2pxFloat(null, dp);
    }

    public static float dpToPxFloat(float dp) {
        return dp2pxFloat(null, dp);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context)) + 0.5f);
    }

    public static int sp2px(Context context, int sp) {
        return sp2px(context, (float) sp);
    }

    public static int spToPx(Context context, float sp) {
        return sp2px(context, sp);
    }

    public static int px2sp(Context context, float px) {
        return (int) (px / metrics(context).scaledDensity + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int pxToDp(float px) {
        return pxToDp(null, px);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getHeightPixels(Context context) {
        return getScreenHeight(context);
    }

    public static int getScreenSize(Context context) {
        return getScreenWidth(context);
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static String getNetworkType(Context context) {
        android.net.NetworkInfo info = ((android.net.ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        return info.getType() == android.net.ConnectivityManager.TYPE_WIFI ? "WIFI" : info.getSubtypeName();
    }

    /** Lays the window out behind a transparent status bar. */
    public static void applyImmersive(Window window) {
        window.getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    /** The text, or "" for null. */
    public static String safeText(String text) {
        return text == null ? "" : text;
    }

    /** Ad text for a one-line label: "" for null, line breaks as spaces, trimmed. */
    public static String formatText(String text) {
        return text == null ? "" : text.replace('\n', ' ').trim();
    }
}
