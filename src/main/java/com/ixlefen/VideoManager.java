/*
 * Keeps two process-wide static player slots, primary and fallback. getCurrent prefers primary and
 * returns fallback only when primary is null, so it returns null when both are empty. releaseAll
 * calls t() on each player that is set and then clears both slots, so a later getCurrent returns
 * null until a setter runs again.
 */
package com.ixlefen;

import cn.jzvd.Jzvd;

public class VideoManager {

    public static Jzvd fallbackJzvd;
    public static Jzvd primaryJzvd;

    public static void setPrimary(Jzvd jzvd) {
        primaryJzvd = jzvd;
    }

    public static void setFallback(Jzvd jzvd) {
        fallbackJzvd = jzvd;
    }

    public static Jzvd getPrimary() {
        return primaryJzvd;
    }

    public static Jzvd getFallback() {
        return fallbackJzvd;
    }

    public static Jzvd getCurrent() {
        if (getPrimary() != null) {
            return getPrimary();
        } else {
            return getFallback();
        }
    }

    public static void releaseAll() {
        if (primaryJzvd != null) {
            primaryJzvd.t();
            primaryJzvd = null;
        }
        if (fallbackJzvd != null) {
            fallbackJzvd.t();
            fallbackJzvd = null;
        }
    }
}
