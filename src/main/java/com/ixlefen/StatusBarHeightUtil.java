package com.ixlefen;

/**
 * The status bar height of the app's context, in pixels.
 */
public class StatusBarHeightUtil {

    public static int getStatusBarHeight() {
        return DensityUtil2.getStatusBarHeight(GlobalConfig.getInstance().getContext());
    }
}
