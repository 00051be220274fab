package com.ixlefen;

/** The reader's theme (night mode, theme index) of ReaderSwitches, under the name the ad views use. */
public final class ThemeSettings {

    public static boolean isNightMode() {
        return ReaderSwitches.isNightMode();
    }

    public static int getThemeIndex() {
        return ReaderSwitches.getThemeIndex();
    }
}
