package com.ixlefen;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar's colour and icon style. A light bar (light = true) gets dark icons, for white or
 * pale backgrounds.
 */
public class StatusBarUtil {

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setStatusBarColor(Activity activity, int color, boolean light) {
        setStatusBarColor(activity, color);
        setLightStatusBar(activity.getWindow(), light);
    }

    public static void setColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    public static void setColor(Activity activity, int color, boolean light) {
        setStatusBarColor(activity, color, light);
    }

    public static void setColorWithMode(Activity activity, int color, boolean light) {
        setStatusBarColor(activity, color, light);
    }

    public static void setStatusBarColorAndTextMode(Activity activity, int color, boolean light) {
        setStatusBarColor(activity, color, light);
    }

    /** Dark icons on a light bar when light is set, light icons otherwise. */
    public static void setLightStatusBar(Window window, boolean light) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setLightMode(Window window, boolean light) {
        setLightStatusBar(window, light);
    }

    public static void setStatusBarLightMode(Window window, boolean light) {
        setLightStatusBar(window, light);
    }

    public static void setStatusBarStyle(Window window, boolean light) {
        setLightStatusBar(window, light);
    }

    /** Dark (icon) mode is the light bar's dark icons. */
    public static void setStatusBarDarkMode(Window window, boolean dark) {
        setLightStatusBar(window, dark);
    }

    public static void apply(Window window, boolean light) {
        setLightStatusBar(window, light);
    }

    /** The perceived brightness (0-255) of an ARGB color. */
    public static int getBrightness(int color) {
        return (((color >> 16) & 0xff) * 299 + ((color >> 8) & 0xff) * 587 + (color & 0xff) * 114) / 1000;
    }
}
