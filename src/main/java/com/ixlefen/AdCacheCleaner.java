package com.ixlefen;

/** Drops the ad configurations cached by slot, so that the next ad request asks afresh. */
public final class AdCacheCleaner {

    private AdCacheCleaner() {
    }

    public static void clear() {
        if (AdManager2.instance != null) {
            AdManager2.instance.reset();
        }
    }
}
