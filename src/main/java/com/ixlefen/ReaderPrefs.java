package com.ixlefen;

import android.content.Context;

/**
 * The reader preferences that FeatureSwitch doesn't keep, in the same preferences: night mode,
 * the status bar in the reader and whether an advert covers it.
 */
public class ReaderPrefs {

    private static Context context() {
        return GlobalConfig.getInstance().getContext();
    }

    /** Stores the device defaults that are not set yet. */
    public static void init(ReaderDefaults defaults) {
        if (defaults != null && SharedPreferencesUtil.getInt2(context(), "notch_height", 0) == 0) {
            SharedPreferencesUtil.putInt(context(), "notch_height", defaults.topInset);
        }
    }

    public static boolean isNightMode() {
        return SharedPreferencesUtil.getBoolean2(context(), "night_mode", false);
    }

    public static void setNightMode(boolean night) {
        SharedPreferencesUtil.putBoolean(context(), "night_mode", night);
    }

    public static boolean isStatusBarVisible() {
        return SharedPreferencesUtil.getBoolean2(context(), "reader_show_status_bar", false);
    }

    public static void setStatusBarVisible(boolean visible) {
        SharedPreferencesUtil.putBoolean(context(), "reader_show_status_bar", visible);
    }

    /** Set while a full-page advert covers the reader; the menu stays closed meanwhile. */
    public static volatile boolean adShown;

    public static boolean isAdShown() {
        return adShown;
    }
}
