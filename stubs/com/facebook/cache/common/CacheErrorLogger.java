// Stand-in for Fresco CacheErrorLogger (Fresco is not run here: it needs its native libraries): receives cache errors.
package com.facebook.cache.common;

public interface CacheErrorLogger {
    enum CacheErrorCategory {
        OTHER
    }

    void logError(CacheErrorCategory category, Class<?> clazz, String message, Throwable throwable);
}
