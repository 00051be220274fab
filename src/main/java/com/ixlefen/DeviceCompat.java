package com.ixlefen;

import android.os.Build;

/** The platform version checks behind the callers' compatibility branches. */
public class DeviceCompat {

    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isHoneycombOrAbove() {
        return isHoneycombOrLater();
    }

    public static boolean isSmoothScrollSupported() {
        return isHoneycombOrLater();
    }

    /** Gingerbread on: the response buffer can be read ahead. */
    public static boolean isEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /** KitKat on, where the list footers are shown without dividers. */
    public static boolean shouldHideFooterDividers() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean shouldDisableFooterDividers() {
        return shouldHideFooterDividers();
    }

    public static boolean isCompatMode() {
        return shouldHideFooterDividers();
    }

    public static boolean isAboveMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Pie on, where the hidden-API warning exists. */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
