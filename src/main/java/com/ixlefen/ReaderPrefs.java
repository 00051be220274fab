package com.ixlefen;

/**
 * The reader preferences that FeatureSwitch doesn't keep: night mode, the status bar in the
 * reader and whether an advert covers it.
 */
public class ReaderPrefs {

    /** Stores the device defaults that are not set yet. */
    public static void init(ReaderDefaults defaults) {
        if (defaults != null && FeatureSwitch.getNotchHeight() == 0) {
            FeatureSwitch.setNotchHeight(defaults.topInset);
        }
    }

    public static boolean isNightMode() {
        return FeatureSwitch.isFlag("night_mode");
    }

    public static void setNightMode(boolean night) {
        FeatureSwitch.setFlag("night_mode", night);
    }

    public static boolean isStatusBarVisible() {
        return FeatureSwitch.isFlag("reader_show_status_bar");
    }

    public static void setStatusBarVisible(boolean visible) {
        FeatureSwitch.setFlag("reader_show_status_bar", visible);
    }

    /** Set while a full-page advert covers the reader; the menu stays closed meanwhile. */
    public static volatile boolean adShown;

    public static boolean isAdShown() {
        return adShown;
    }
}
