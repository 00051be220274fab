/*
 * Reads and writes the reader's display settings in shared preferences under the app's global
 * context: background, page scrolling, line height, font size, full screen and orientation. Each
 * setter turns the value callers use into a stored code through a to-stored mapping, and each
 * getter turns it back with the matching from-stored mapping, so stored codes differ from what
 * callers see. Font size is saved as a spec string from FONT_SPECS and handed out as its index,
 * with a config value allowed to supply the default spec. The trailing methods forward to the same
 * getters and setters.
 */
package com.ixlefen;

import android.text.TextUtils;

public class ReaderSettings {
    /**
     * Ordered smallest to largest; a font size index is a position in this array, 0 through 12.
     */
    public static final String[] FONT_SPECS = {"xxxs", "xxs", "xs", "s", "m", "l", "xl", "xxl", "3xl", "4xl", "5xl", "6xl", "7xl"};

    /**
     * Indexes the array directly, so an index outside 0..12 throws ArrayIndexOutOfBoundsException.
     */
    public static String getFontSpec(int index) {
        return FONT_SPECS[index];
    }

    /**
     * Linear search; a null, empty or unknown spec gives 1, which is "xxs".
     */
    public static int indexOfFontSpec(String spec) {
        if (TextUtils.isEmpty(spec)) {
            return 1;
        }
        int i = 0;
        while (true) {
            String[] specs = FONT_SPECS;
            if (i >= specs.length) {
                return 1;
            }
            if (spec.equals(specs[i])) {
                return i;
            }
            i++;
        }
    }

    public static int getBackgroundMode() {
        // With nothing stored the default -1 is read, which fromStoredBackgroundMode turns into 0.
        return fromStoredBackgroundMode(SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(), "new_reader_background_mode", -1));
    }

    public static boolean isFullScreen() {
        // With nothing stored the default true is inverted, so full screen reads as false.
        return invertFullScreen(Boolean.valueOf(SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext(), "reader_opt_full_screen", true)));
    }

    /**
     * The config value is used only if it matches an entry of FONT_SPECS exactly; anything else,
     * such as "huge", falls back.
     */
    public static String getDefaultFontSpec(String fallback) {
        String config = AppConfigUtil.getConfig(GlobalConfig.getInstance().getContext(), "online_reader_font_spec_default");
        if (!TextUtils.isEmpty(config)) {
            String[] specs = FONT_SPECS;
            if (specs != null) {
                for (String spec : specs) {
                    if (TextUtils.equals(spec, config)) {
                        return config;
                    }
                }
            }
        }
        return fallback;
    }

    public static boolean getOrientationLock() {
        // With nothing stored the default true is inverted, so this reads as false.
        return invertOrientation(SharedPreferencesUtil.getBoolean2(GlobalConfig.getInstance().getContext(), "reader_orientation", true));
    }

    public static int getPageScrollMode() {
        // The default stored code 1 maps back to mode 1.
        return fromStoredPageScroll(SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(), "reader_page_scroll", 1));
    }

    public static int getLineHeight() {
        // The default stored code 3 maps back to height 1.
        return fromStoredLineHeight(SharedPreferencesUtil.getInt2(GlobalConfig.getInstance().getContext(), "new_line_height", 3));
    }

    /**
     * When nothing is saved the config default or "l" is used, which gives index 5 unless the
     * config names another spec.
     */
    public static int getSavedFontSpecIndex() {
        String spec = SharedPreferencesUtil.getString2(GlobalConfig.getInstance().getContext(), "text_spec", "");
        if (TextUtils.isEmpty(spec)) {
            spec = getDefaultFontSpec("l");
        }
        return indexOfFontSpec(spec);
    }

    public static void setBackgroundMode(int mode) {
        SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(), "new_reader_background_mode", toStoredBackgroundMode(mode));
    }

    public static void setPageScrollMode(int mode) {
        SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(), "reader_page_scroll", toStoredPageScroll(mode));
    }

    public static void setFullScreen(boolean fullScreen) {
        SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(), "reader_opt_full_screen", invertFullScreen(fullScreen));
    }

    public static void setOrientationLock(boolean locked) {
        SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(), "reader_orientation", invertOrientation(locked));
    }

    public static void setLineHeight(int height) {
        SharedPreferencesUtil.putInt(GlobalConfig.getInstance().getContext(), "new_line_height", toStoredLineHeight(height));
    }

    public static void setFontSpec(int index) {
        SharedPreferencesUtil.putString(GlobalConfig.getInstance().getContext(), "text_spec", getFontSpec(index));
    }

    /**
     * Modes 1 to 9 each get their own code, for example 1 stores 6 and 4 stores 3; any other mode,
     * including 0, stores 1.
     */
    public static int toStoredBackgroundMode(int mode) {
        switch (mode) {
            case 1:
                return 6;
            case 2:
                return 2;
            case 3:
                return 7;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 8;
            case 8:
                return 9;
            case 9:
                return 10;
            default:
                return 1;
        }
    }

    /**
     * Only modes 2 and 4 get their own codes, 0 and 2; every other mode stores 1, which reads back
     * as mode 1.
     */
    public static int toStoredPageScroll(int mode) {
        if (mode != 2) {
            return mode != 4 ? 1 : 2;
        }
        return 0;
    }

    /**
     * Height 0 stores 2, height 2 stores 1 and anything else stores 3; fromStoredLineHeight maps
     * each back, for example 0 to 2 to 0.
     */
    public static int toStoredLineHeight(int height) {
        if (height == 0) {
            return 2;
        }
        return height != 2 ? 3 : 1;
    }

    /**
     * Codes 0, 5 and 9 all read as 3; 1 gives 2, 3 gives 5, 4 gives 1, 6 gives 6 and 7 gives 4;
     * any other code, including 2, 8, 10 and the missing-value -1, gives 0.
     */
    public static int fromStoredBackgroundMode(int stored) {
        if (stored == 0) {
            return 3;
        }
        if (stored != 1) {
            if (stored != 3) {
                if (stored != 4) {
                    if (stored == 5) {
                        return 3;
                    }
                    if (stored != 6) {
                        if (stored != 7) {
                            return stored != 9 ? 0 : 3;
                        }
                        return 4;
                    }
                    return 6;
                }
                return 1;
            }
            return 5;
        }
        return 2;
    }

    /**
     * Maps stored 0 to mode 2 and stored 2 to mode 4; any other code gives mode 1.
     */
    public static int fromStoredPageScroll(int stored) {
        if (stored == 0) {
            return 2;
        }
        return stored != 2 ? 1 : 4;
    }

    /**
     * Stored 1 gives height 2 and stored 2 gives height 0; any other code, including the default
     * 3, gives 1.
     */
    public static int fromStoredLineHeight(int stored) {
        if (stored == 1) {
            return 2;
        }
        return stored != 2 ? 1 : 0;
    }

    // The orientation flag is stored inverted.
    public static boolean invertOrientation(boolean value) {
        // The same negation runs on write and on read, so a value passed to setOrientationLock
        // reads back unchanged.
        return !value;
    }

    // The full screen flag is stored inverted.
    public static boolean invertFullScreen(boolean value) {
        return !value;
    }

    // ---- the same settings under the names FeatureSwitch reads them by (its defaults) ----

    public static int getDefaultBackgroundMode() {
        return getBackgroundMode();
    }

    public static int getDefaultPageScroll() {
        return getPageScrollMode();
    }

    public static int getDefaultTextLine() {
        return getLineHeight();
    }

    public static int getDefaultTextSize() {
        // Returns an index into FONT_SPECS, not a size in points or pixels.
        return getSavedFontSpecIndex();
    }

    public static boolean isDefaultFullScreen() {
        return isFullScreen();
    }

    public static boolean isDefaultOrientation() {
        return getOrientationLock();
    }

    public static void setOrientation(boolean locked) {
        setOrientationLock(locked);
    }

    public static void setPageScroll(int mode) {
        setPageScrollMode(mode);
    }

    public static void setTextLine(int height) {
        setLineHeight(height);
    }

    public static void setTextSize(int index) {
        // The index must lie within FONT_SPECS, because setFontSpec looks it up in the array
        // directly.
        setFontSpec(index);
    }
}
