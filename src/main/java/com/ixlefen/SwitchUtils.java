package com.ixlefen;

/**
 * Switches read in several places: whether the splash ad is skipped, and whether debug logs are
 * written.
 */
public class SwitchUtils {

    /** Users who see no ads skip the splash ad. */
    public static boolean shouldSkipSplash() {
        return !UserHelper.getInstance().shouldShowSplash();
    }

    public static boolean isLogEnabled() {
        return GlobalConfig.getInstance().isDebug();
    }
}
