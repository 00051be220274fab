package com.ixlefen;

/**
 * Reroutes requests to a backup host while it is enabled. resolveUrl gives the URL to send to and
 * "true" when the caller must report the outcome through markSucceeded/markFailed.
 */
public class RetryManager {
    private static final RetryManager INSTANCE = new RetryManager();
    private boolean enabled;

    public static RetryManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String[] resolveUrl(String url) {
        return new String[]{url, String.valueOf(enabled)};
    }

    public void markSucceeded() {
    }

    public void markFailed(String url, int code) {
    }
}
