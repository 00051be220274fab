package com.ixlefen;

/**
 * Whether a share is under way: set before a share is handed to a platform, cleared before a
 * charge or a login goes to one.
 */
public class ShareConfig {
    private static final ShareConfig INSTANCE = new ShareConfig();

    private volatile boolean sharing;

    public static ShareConfig getInstance() {
        return INSTANCE;
    }

    public void prepare() {
        sharing = true;
    }

    public void reset() {
        sharing = false;
    }

    public void clearCache() {
        sharing = false;
    }
}
