package com.ixlefen;

/** Holds the exposure tracer's current request config. */
public final class SdkHolder {
    private volatile AdRequestConfig requestEntry;

    public AdRequestConfig getRequestEntry() {
        return requestEntry;
    }

    public void setRequestEntry(AdRequestConfig config) {
        requestEntry = config;
    }

    /** The one instance, made when first used. */
    public static final class Holder {
        public static final SdkHolder INSTANCE = new SdkHolder();
    }
}
