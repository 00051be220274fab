package com.ixlefen;

/** The number of chapters one batch download may fetch from a source; no source caps it below the asked size. */
public final class BuyCountLimiter {
    private static final BuyCountLimiter INSTANCE = new BuyCountLimiter();

    public static BuyCountLimiter getInstance() {
        return INSTANCE;
    }

    public int limit(int size, String source) {
        return Math.max(size, 0);
    }
}
