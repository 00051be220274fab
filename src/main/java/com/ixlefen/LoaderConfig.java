package com.ixlefen;

import android.content.Context;

import com.facebook.cache.common.CacheErrorLogger;

/**
 * The settings of a disk cache: its size limits (normal, on low disk space, default), the order
 * entries are evicted in, its listeners, and whether it indexes its storage when it starts.
 */
public class LoaderConfig {
    public final long maxSize;
    public final long lowSpaceSize;
    public final long defaultSize;
    public final Provider comparator;
    public final ExecutorLoader.EventListener eventListener;
    public final CacheErrorLogger errorLogger;
    public final ExecutorLoader.TrimRegistry trimRegistry;
    public final boolean indexOnStartup;

    public LoaderConfig(Builder builder) {
        this.maxSize = builder.maxSize;
        this.lowSpaceSize = builder.lowSpaceSize;
        this.defaultSize = builder.maxSize;
        this.comparator = new TimestampComparatorProvider();
        this.eventListener = null;
        this.errorLogger = NoOpCacheErrorLogger.getInstance();
        this.trimRegistry = null;
        this.indexOnStartup = false;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public long getMaxSize() {
        return maxSize;
    }

    public long getLowSpaceSize() {
        return lowSpaceSize;
    }

    public long getDefaultSize() {
        return defaultSize;
    }

    public Provider getComparator() {
        return comparator;
    }

    public ExecutorLoader.EventListener getEventListener() {
        return eventListener;
    }

    public CacheErrorLogger getErrorLogger() {
        return errorLogger;
    }

    public ExecutorLoader.TrimRegistry getTrimRegistry() {
        return trimRegistry;
    }

    public boolean isIndexOnStartup() {
        return indexOnStartup;
    }

    public static class Builder {
        public long maxSize = 40L * 1024 * 1024;
        public long lowSpaceSize = 10L * 1024 * 1024;

        /** The size limit. */
        public Builder setMaxSize(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        /** The size limit on low disk space. */
        public Builder setLowSpaceSize(long lowSpaceSize) {
            this.lowSpaceSize = lowSpaceSize;
            return this;
        }

        public LoaderConfig build() {
            return new LoaderConfig(this);
        }
    }
}
