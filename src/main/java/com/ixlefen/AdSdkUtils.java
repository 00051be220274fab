package com.ixlefen;

/** Switches of the Tanx ad SDK. */
public final class AdSdkUtils {

    /** Whether an ad view's visible time is measured; on by default. */
    public static boolean isVisibilityMonitorEnabled() {
        return true;
    }
}
