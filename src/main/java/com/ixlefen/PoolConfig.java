/*
 * Holds a fixed set of memory pool settings collected by a PoolConfigBuilder. The caller fills the
 * builder's public fields, build() passes the builder to the constructor, and the constructor
 * copies each value into a final field. A pool params object, stats tracker, trim registry or pool
 * type left null is replaced by a default from a factory or singleton. A maxSizeBytes that is not
 * above zero becomes 4194304. The getters then return the copied values, and reassigning builder
 * fields after build() does not change a config that was already built.
 */
package com.ixlefen;

/**
 * 内存池配置项
 */
public class PoolConfig {

    // 默认大小为 4M
    public final int maxSizeBytes;
    /**
     * Copied as given, with no default, so a builder that never sets it leaves it at 0.
     */
    public final int bucketCount;
    /**
     * Stats tracker for mainPool. It falls back to the NoOpPoolStatsTracker singleton when the
     * builder gives none.
     */
    public final PoolStatsTracker smallPool;
    public final MemoryCacheParams mainPool;
    public final MemoryCacheParams ashmemPool;
    public final MemoryCacheParams flexPool;
    /**
     * Stats trackers for flexPool and nativePool, each defaulting to the NoOpPoolStatsTracker
     * singleton.
     */
    public final PoolStatsTracker flexSmallPoolStats;
    public final MemoryCacheParams nativePool;
    public final PoolStatsTracker nativeSmallPoolStats;
    /**
     * Defaults to TrimRegistryFactory.create() when the builder leaves it null.
     */
    public final ResultListener memoryTrimRegistry;
    public final boolean trimEnabled;
    public final boolean lowMemoryMode;

    /**
     * 内存池的类型，默认为 legacy
     */
    public final String poolType;

    public static PoolConfigBuilder builder() {
        return new PoolConfigBuilder();
    }

    public int getMaxSizeBytes() {
        return this.maxSizeBytes;
    }

    public int getBucketCount() {
        return this.bucketCount;
    }

    public MemoryCacheParams getMainPool() {
        return this.mainPool;
    }

    public PoolStatsTracker getSmallPool() {
        return this.smallPool;
    }

    public String getPoolType() {
        return this.poolType;
    }

    public MemoryCacheParams getAshmemPool() {
        return ashmemPool;
    }

    public MemoryCacheParams getFlexPool() {
        return flexPool;
    }

    public PoolStatsTracker getFlexSmallPool() {
        return flexSmallPoolStats;
    }

    public ResultListener getMemoryTrimRegistry() {
        return memoryTrimRegistry;
    }

    public MemoryCacheParams getNativePool() {
        return nativePool;
    }

    public PoolStatsTracker getNativeSmallPool() {
        return nativeSmallPoolStats;
    }

    public boolean isLowMemoryMode() {
        return lowMemoryMode;
    }

    public boolean isTrimEnabled() {
        return trimEnabled;
    }

    /**
     * Each fallback tests the builder value for null only, so an empty poolType string or an empty
     * params object is kept as given.
     */
    public PoolConfig(PoolConfigBuilder builder) {
        // These logging calls bracket the copy steps and run only while LogManager is enabled.
        if(LogManager.isEnabled()){
            LogManager.log("PoolConfig()");
        }
        this.mainPool = PoolConfigBuilder.getMainPoolParams(builder) == null ? SmallPoolParamsFactory.create() : PoolConfigBuilder.getMainPoolParams(builder);
        this.smallPool = PoolConfigBuilder.getMainPoolStats(builder) == null ? NoOpPoolStatsTracker.getInstance() : PoolConfigBuilder.getMainPoolStats(builder);
        this.ashmemPool = PoolConfigBuilder.getAshmemPoolParams(builder) == null ? CacheConfigs.createDefault() : PoolConfigBuilder.getAshmemPoolParams(builder);
        this.memoryTrimRegistry = PoolConfigBuilder.getMemoryTrimRegistry(builder) == null ? TrimRegistryFactory.create() : PoolConfigBuilder.getMemoryTrimRegistry(builder);
        this.flexPool = PoolConfigBuilder.getFlexPoolParams(builder) == null ? NativePoolParamsFactory.create() : PoolConfigBuilder.getFlexPoolParams(builder);
        this.flexSmallPoolStats = PoolConfigBuilder.getFlexPoolStats(builder) == null ? NoOpPoolStatsTracker.getInstance() : PoolConfigBuilder.getFlexPoolStats(builder);
        this.nativePool = PoolConfigBuilder.getNativePoolParams(builder) == null ? BitmapPoolConfigFactory.create() : PoolConfigBuilder.getNativePoolParams(builder);
        this.nativeSmallPoolStats = PoolConfigBuilder.getNativePoolStats(builder) == null ? NoOpPoolStatsTracker.getInstance() : PoolConfigBuilder.getNativePoolStats(builder);
        this.poolType = PoolConfigBuilder.getPoolType(builder) == null ? "legacy" : PoolConfigBuilder.getPoolType(builder);
        this.bucketCount = PoolConfigBuilder.getBucketCount(builder);
        // Only values above zero are kept. For example, 0 or -1 yields 4194304 (4 × 1024 × 1024),
        // while 1024 stays 1024.
        this.maxSizeBytes = PoolConfigBuilder.getMaxSizeBytes(builder) > 0 ? PoolConfigBuilder.getMaxSizeBytes(builder) : 4194304;
        this.trimEnabled = PoolConfigBuilder.isTrimEnabled(builder);
        if(LogManager.isEnabled()){
            LogManager.clear();
        }

        // Read straight from the builder field instead of through a static accessor like the other
        // values.
        this.lowMemoryMode = builder.lowMemoryMode;
    }

    /**
     * PoolConfig 构建类
     */
    public static class PoolConfigBuilder {
        /**
         * Every field is public and unchecked. Null references, zero and false are the unset
         * states that the PoolConfig constructor either replaces or copies as they are.
         */
        public MemoryCacheParams mainPool;
        public PoolStatsTracker smallPool;
        public MemoryCacheParams ashmemPool;
        public ResultListener memoryTrimRegistry;
        public MemoryCacheParams flexPool;
        public PoolStatsTracker flexSmallPool;
        public MemoryCacheParams nativePool;
        public PoolStatsTracker nativeSmallPool;
        public String poolType;
        public int bucketCount;
        public int maxSizeBytes;
        public boolean trimEnabled;
        public boolean lowMemoryMode;

        /**
         * Each static accessor below returns the matching field of the given builder, and the
         * PoolConfig constructor reads its values through them. A null builder fails here with a
         * NullPointerException.
         */
        public static MemoryCacheParams getMainPoolParams(PoolConfigBuilder builder) {
            return builder.mainPool;
        }

        public static PoolStatsTracker getMainPoolStats(PoolConfigBuilder builder) {
            return builder.smallPool;
        }

        public static int getMaxSizeBytes(PoolConfigBuilder builder) {
            return builder.maxSizeBytes;
        }

        public static boolean isTrimEnabled(PoolConfigBuilder builder) {
            return builder.trimEnabled;
        }

        public static MemoryCacheParams getAshmemPoolParams(PoolConfigBuilder builder) {
            return builder.ashmemPool;
        }

        public static ResultListener getMemoryTrimRegistry(PoolConfigBuilder builder) {
            return builder.memoryTrimRegistry;
        }

        public static MemoryCacheParams getFlexPoolParams(PoolConfigBuilder builder) {
            return builder.flexPool;
        }

        public static PoolStatsTracker getFlexPoolStats(PoolConfigBuilder builder) {
            return builder.flexSmallPool;
        }

        public static MemoryCacheParams getNativePoolParams(PoolConfigBuilder builder) {
            return builder.nativePool;
        }

        public static PoolStatsTracker getNativePoolStats(PoolConfigBuilder builder) {
            return builder.nativeSmallPool;
        }

        public static String getPoolType(PoolConfigBuilder builder) {
            return builder.poolType;
        }

        public static int getBucketCount(PoolConfigBuilder builder) {
            return builder.bucketCount;
        }

        /**
         * May be called more than once. Each call makes a new PoolConfig from the builder's
         * current field values.
         */
        public PoolConfig build() {
            return new PoolConfig(this);
        }
    }

}
