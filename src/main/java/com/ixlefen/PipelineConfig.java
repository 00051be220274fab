/*
 * Holds an image pipeline's settings as a snapshot built from PipelineConfigBuilder, whose public
 * fields callers fill in before build() copies them across. The config is then read through plain
 * getters, and a missing decoder factory is replaced by DefaultDecoderFactory, which forwards its
 * arguments into a BytePoolParamsResult. The builder keeps a parent PipelineSettings.Builder so
 * setMemoryTrim can hand it back for chained calls on the parent.
 */
package com.ixlefen;

import android.content.Context;

import com.facebook.common.memory.PooledByteBuffer;

public class PipelineConfig {

    /**
     * Each field mirrors the builder field of the same name and is filled once in the constructor.
     */
    public final boolean downsampleEnabled;
    public final BitmapDecoder.DecodeCallback decodeOptions;
    public final boolean progressiveRendering;
    public final BitmapDecoder imageDecoder;
    public final boolean resizeEnabled;
    public final boolean bitmapPrewarm;
    public final int maxBitmapSize;
    public final int minBitmapSize;
    /**
     * Unlike most fields, this one and networkFetchEnabled, exifOrientationEnabled and cacheOnDisk
     * are not final, so they can be reassigned after build().
     */
    public  boolean decodeAnimated;
    public final int decodeCacheSize;

    public final boolean clientCacheEnabled;
    public final DecoderFactory decoderFactory;
    /**
     * Both ValueSupplier fields hold the builder's supplier objects; bitmapWarmupEnabled starts as
     * a supplier of FALSE, while memoryCacheParams stays null unless the builder set it.
     */
    public final ValueSupplier<Boolean> memoryCacheParams;
    public final boolean gifEnabled;
    public final boolean webpEnabled;
    public final int threadCount;
    public final ValueSupplier<Boolean> bitmapWarmupEnabled;
    public final boolean memoryTrimmedEnabled;
    /**
     * An untouched builder gives 0 here.
     */
    public final long fetchTimeout;
    public final boolean progressiveJpegEnabled;
    public final boolean webpBitmapEnabled;
    public final boolean bitmapRecycling;
    public final int animationFrameCount;
    public final boolean tracingEnabled;
    public final boolean closeableEnabled;
    public boolean networkFetchEnabled;
    public  boolean exifOrientationEnabled;
    public boolean cacheOnDisk;
    public final boolean memoryTrim;

    /**
     * Getters return fields as stored; only decoderFactory was given a default at construction, so
     * decodeOptions, imageDecoder and memoryCacheParams may be null.
     */
    public boolean getWebpEnabled() {
        return webpEnabled;
    }

    public boolean getNetworkFetchEnabled() {
        return networkFetchEnabled;
    }

    public boolean getTracingEnabled() {
        return tracingEnabled;
    }

    public boolean getCloseableEnabled() {
        return closeableEnabled;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public boolean getDecodeAnimated() {
        return decodeAnimated;
    }

    public int getMinBitmapSize() {
        return minBitmapSize;
    }

    public int getMaxBitmapSize() {
        return maxBitmapSize;
    }

    public int getDecodeCacheSize() {
        return decodeCacheSize;
    }

    public long getFetchTimeout() {
        return fetchTimeout;
    }

    public DecoderFactory getDecoderFactory() {
        return decoderFactory;
    }

    public ValueSupplier<Boolean> getBitmapWarmupEnabled() {
        return bitmapWarmupEnabled;
    }

    public int getAnimationFrameCount() {
        return animationFrameCount;
    }

    public boolean getBitmapPrewarm() {
        return bitmapPrewarm;
    }

    public boolean getResizeEnabled() {
        return resizeEnabled;
    }

    public BitmapDecoder getImageDecoder() {
        return imageDecoder;
    }

    public BitmapDecoder.DecodeCallback getDecodeOptions() {
        return decodeOptions;
    }

    public boolean getProgressiveRendering() {
        return progressiveRendering;
    }

    public boolean getBitmapRecycling() {
        return bitmapRecycling;
    }

    public boolean getExifOrientationEnabled() {
        return exifOrientationEnabled;
    }

    public boolean getWebpBitmapEnabled() {
        return webpBitmapEnabled;
    }

    public boolean getProgressiveJpegEnabled() {
        return progressiveJpegEnabled;
    }

    public boolean getMemoryTrimmedEnabled() {
        return memoryTrimmedEnabled;
    }

    public boolean getGifEnabled() {
        return gifEnabled;
    }

    public ValueSupplier<Boolean> getMemoryCacheParams() {
        return memoryCacheParams;
    }

    public boolean getMemoryTrim() {
        return memoryTrim;
    }

    public boolean getClientCacheEnabled() {
        return clientCacheEnabled;
    }

    public boolean getDownsampleEnabled() {
        return downsampleEnabled;
    }

    public boolean getCacheOnDisk() {
        return cacheOnDisk;
    }

    /**
     * Primitive values are copied here, so later builder edits do not reach this object. Object
     * values such as decoders and the ValueSupplier holders are shared references.
     */
    public PipelineConfig(PipelineConfigBuilder builder) {
        // No value depends on another, so the copy order carries no meaning; some go through the
        // builder's static getters and some read its fields directly, with the same result.
        this.downsampleEnabled = PipelineConfigBuilder.getDownsampleEnabled(builder);
        this.decodeOptions = PipelineConfigBuilder.getDecodeOptions(builder);
        this.progressiveRendering = PipelineConfigBuilder.getProgressiveRendering(builder);
        this.imageDecoder = PipelineConfigBuilder.getImageDecoder(builder);
        this.resizeEnabled = PipelineConfigBuilder.getResizeEnabled(builder);
        this.bitmapPrewarm = PipelineConfigBuilder.getBitmapPrewarm(builder);
        this.maxBitmapSize = PipelineConfigBuilder.getMaxBitmapSize(builder);
        this.minBitmapSize = PipelineConfigBuilder.getMinBitmapSize(builder);
        this.decodeAnimated = builder.decodeAnimated;
        this.decodeCacheSize = PipelineConfigBuilder.getDecodeCacheSize(builder);
        this.memoryTrim = PipelineConfigBuilder.getMemoryTrim(builder);
        this.clientCacheEnabled = PipelineConfigBuilder.getClientCacheEnabled(builder);

        // A null factory from the builder is replaced by a new DefaultDecoderFactory, and the
        // field is final, so getDecoderFactory never returns null.
        if (PipelineConfigBuilder.getDecoderFactory(builder) == null) {
            this.decoderFactory = new DefaultDecoderFactory();
        } else {
            this.decoderFactory = PipelineConfigBuilder.getDecoderFactory(builder);
        }
        this.memoryCacheParams = builder.memoryCacheParams;
        this.gifEnabled = builder.gifEnabled;
        this.webpEnabled = builder.webpEnabled;
        // threadCount and fetchTimeout have no non-zero default, so an untouched builder yields 0
        // for both; gifEnabled, webpEnabled, networkFetchEnabled and cacheOnDisk yield false.
        this.threadCount = builder.threadCount;
        this.bitmapWarmupEnabled = builder.bitmapWarmupEnabled;
        this.memoryTrimmedEnabled = builder.memoryTrimmedEnabled;
        this.fetchTimeout = builder.fetchTimeout;
        this.networkFetchEnabled = PipelineConfigBuilder.getNetworkFetchEnabled(builder);
        this.cacheOnDisk = builder.cacheOnDisk;
        // These two come out true unless cleared, because the builder constructor sets them.
        this.exifOrientationEnabled = builder.exifOrientationEnabled;
        this.progressiveJpegEnabled = builder.progressiveJpegEnabled;
        this.webpBitmapEnabled = PipelineConfigBuilder.getWebpBitmapEnabled(builder);
        this.bitmapRecycling = PipelineConfigBuilder.getBitmapRecycling(builder);
        this.animationFrameCount = PipelineConfigBuilder.getAnimationFrameCount(builder);
        this.tracingEnabled = PipelineConfigBuilder.getTracingEnabled(builder);
        this.closeableEnabled = PipelineConfigBuilder.getCloseableEnabled(builder);
    }


    /**
     * Turns the pipeline's context, pool params, decode settings, executors, pools, two memory
     * caches, two disk stores and listeners into one BytePoolParamsResult. Its 23 arguments are
     * bound by position, so reordering them means changing every implementation and every call
     * site together.
     */
    public interface DecoderFactory {
         BytePoolParamsResult create(
                 Context context,
                 BytePoolParams params,
                 PlayerFactory playerFactory,
                 DecodeSettings decodeSettings,
                 boolean maybeTranscode,
                 boolean isKeepAnimatedGifAlways,
                 boolean isGifResetApiLevelContained,
                 ExecutorProvider executorProvider,
                 n71 channelSmallBufferPool,
                 BufferStreams bufferStreams,
                 Cache<ImageCacheKey, CloseableImage> bitmapMemorySoftCachedFactory,
                 Cache<ImageCacheKey, PooledByteBuffer> encodedMemoryCacheFactory,
                 DiskCacheStore mainFileCache,
                 DiskCacheStore smallImageFileCache,
                 ImageSourceProvider bytePoolParams,
                 ExecutorSupplier executorSource,
                 int mEncodedMemoryCacheInitTimeoutMs,int engineRegionDecoderSize , boolean mKeepLoadingWhenDrawnViewRecycled ,
                 int preloadSizeMax,ImageRequestListener mRequestListener,
                 boolean exceedSoBufferThreshold,int mEncodedBytePoolThreshold
         );
    }

    /**
     * Mutable holder whose public fields callers set directly before build(); defaults come from
     * field initializers and the constructor.
     */
    public static class PipelineConfigBuilder {

        public boolean downsampleEnabled = false;
        public BitmapDecoder.DecodeCallback decodeOptions;
        public boolean progressiveRendering = false;
        public BitmapDecoder imageDecoder;
        public boolean resizeEnabled = false;
        public boolean bitmapPrewarm = false;
        public int maxBitmapSize = 0;
        public int minBitmapSize = 0;
        public boolean decodeAnimated = false;
        /**
         * decodeCacheSize starts at 2048 and animationFrameCount at 20, while maxBitmapSize and
         * minBitmapSize start at 0.
         */
        public int decodeCacheSize = 2048;

        public boolean clientCacheEnabled = false;
        public boolean memoryTrim = false;
        public DecoderFactory decoderFactory;
        public ValueSupplier<Boolean> memoryCacheParams;
        public boolean gifEnabled;
        public boolean webpEnabled;
        public int threadCount;
        public ValueSupplier<Boolean> bitmapWarmupEnabled;
        public boolean memoryTrimmedEnabled;
        public long fetchTimeout;
        public boolean networkFetchEnabled;
        public boolean cacheOnDisk;
        public boolean exifOrientationEnabled;
        public boolean progressiveJpegEnabled;
        public boolean webpBitmapEnabled=false;
        public boolean bitmapRecycling = false;
        public  int animationFrameCount = 20;
        public boolean tracingEnabled = false;
        public boolean closeableEnabled = false;
        /**
         * The outer settings builder this one belongs to, fixed at construction and returned by
         * setMemoryTrim.
         */
        public final PipelineSettings.Builder parentBuilder;

        /**
         * Several assignments repeat the field initializers; the ones that change the Java
         * defaults are the FALSE warmup supplier and the true values for exifOrientationEnabled
         * and progressiveJpegEnabled.
         */
        public PipelineConfigBuilder(PipelineSettings.Builder parentBuilder) {
            this.memoryTrim = false;
            this.bitmapWarmupEnabled = Suppliers.supplierOf(Boolean.FALSE);
            this.fetchTimeout = 0L;
            this.exifOrientationEnabled = true;
            this.progressiveJpegEnabled = true;
            this.webpBitmapEnabled = false;
            this.bitmapRecycling = false;
            this.parentBuilder = parentBuilder;
        }

        /**
         * Static accessors take the builder as an argument and return its field unchanged; the
         * PipelineConfig constructor reads most values through them.
         */
        public static boolean getDownsampleEnabled(PipelineConfigBuilder pipelineConfigBuilder) {
            return  pipelineConfigBuilder.downsampleEnabled;
        }

        public static BitmapDecoder.DecodeCallback getDecodeOptions(PipelineConfigBuilder pipelineConfigBuilder) {
            return  pipelineConfigBuilder.decodeOptions;
        }

        public static boolean getClientCacheEnabled(PipelineConfigBuilder pipelineConfigBuilder) {
            return  pipelineConfigBuilder.clientCacheEnabled;
        }

        public static DecoderFactory getDecoderFactory(PipelineConfigBuilder pipelineConfigBuilder) {
            return  pipelineConfigBuilder.decoderFactory;
        }

        public static boolean getNetworkFetchEnabled(PipelineConfigBuilder pipelineConfigBuilder) {
            return  pipelineConfigBuilder.networkFetchEnabled;
        }

        public static boolean getWebpBitmapEnabled(PipelineConfigBuilder pipelineConfigBuilder) {
            return  pipelineConfigBuilder.webpBitmapEnabled;
        }

        public static boolean getBitmapRecycling(PipelineConfigBuilder pipelineConfigBuilder) {
            return  pipelineConfigBuilder.bitmapRecycling;
        }

        public static int getAnimationFrameCount(PipelineConfigBuilder pipelineConfigBuilder) {
            return  pipelineConfigBuilder.animationFrameCount;
        }

        public static boolean getTracingEnabled(PipelineConfigBuilder pipelineConfigBuilder) {
            return  pipelineConfigBuilder.tracingEnabled;
        }

        public static boolean getCloseableEnabled(PipelineConfigBuilder pipelineConfigBuilder) {
            return  pipelineConfigBuilder.closeableEnabled;
        }

        public static boolean getProgressiveRendering(PipelineConfigBuilder pipelineConfigBuilder) {
            return  pipelineConfigBuilder.progressiveRendering;
        }

        public static BitmapDecoder getImageDecoder(PipelineConfigBuilder pipelineConfigBuilder) {
            return  pipelineConfigBuilder.imageDecoder;
        }

        public static boolean getResizeEnabled(PipelineConfigBuilder pipelineConfigBuilder) {
            return  pipelineConfigBuilder.resizeEnabled;
        }

        public static boolean getBitmapPrewarm(PipelineConfigBuilder pipelineConfigBuilder) {
            return  pipelineConfigBuilder.bitmapPrewarm;
        }

        public static int getMaxBitmapSize(PipelineConfigBuilder pipelineConfigBuilder) {
            return  pipelineConfigBuilder.maxBitmapSize;
        }

        public static int getMinBitmapSize(PipelineConfigBuilder pipelineConfigBuilder) {
            return  pipelineConfigBuilder.minBitmapSize;
        }

        public static int getDecodeCacheSize(PipelineConfigBuilder pipelineConfigBuilder) {
            return  pipelineConfigBuilder.decodeCacheSize;
        }

        public static boolean getMemoryTrim(PipelineConfigBuilder pipelineConfigBuilder) {
            return  pipelineConfigBuilder.memoryTrim;
        }

        /**
         * 使用build方法生成配置对象
         */
        public PipelineConfig build(){
           // Each call makes a new snapshot, so one builder can yield several configs.
           return new  PipelineConfig(this);
        }

        /**
         * Unlike plain field writes, this setter returns the parent PipelineSettings.Builder, not
         * this builder, so the next chained call lands on the parent.
         */
        public PipelineSettings.Builder setMemoryTrim(boolean mEncodedMemoryCacheTrimWhenBufferRecycled) {

            this.memoryTrim=mEncodedMemoryCacheTrimWhenBufferRecycled;
            return parentBuilder;
        }
    }

    /**
     * Stateless fallback created whenever the builder has no factory; every create call returns a
     * new result object.
     */
    public static class DefaultDecoderFactory implements PipelineConfig.DecoderFactory {
        public DefaultDecoderFactory() {
        }

        /**
         * Parameter names differ from the interface's, but arguments bind by position: the
         * interface's 17th argument, mEncodedMemoryCacheInitTimeoutMs, arrives here as
         * mEncodedBufferPoolInitialSize, and so on down the list.
         */
        @Override
        public BytePoolParamsResult create(
                Context context,
                BytePoolParams params,
                PlayerFactory drawableDryer,
                DecodeSettings dispatchDrawable,
                boolean largeFileScale,
                boolean sameFont,
                boolean bitmapPool,
                ExecutorProvider bitmapPoolMaxNumPoolObjects,
                n71 playerSetter,
                BufferStreams bufferStreams,
                Cache<ImageCacheKey, CloseableImage> closeableStaticsBitmapFactory,
                Cache<ImageCacheKey, PooledByteBuffer> encodedMemoryCacheFactory,
                DiskCacheStore fileCacheFactory,
                DiskCacheStore pipelineFactory,
                ImageSourceProvider fixedNumPoolEncodedImageFactory,
                ExecutorSupplier executorSupplier,
                int mEncodedBufferPoolInitialSize,
                int mEncodedBufferPoolMaxNumFree,
                boolean preloadOnFrameChange,
                int preloadSizeLeft,
                ImageRequestListener mainThreadFreeListItemsMinRatio,
                boolean mEncodedMemoryCacheEnabled,
                int mEncodedMemoryCacheInitTimeoutMs
                ) {
            // Passes 22 of the 23 arguments to the BytePoolParamsResult constructor in their
            // incoming order; bufferStreams is the one not passed on.
            return new BytePoolParamsResult(
                    context,
                    params,
                    drawableDryer,
                    dispatchDrawable,
                    largeFileScale,
                    sameFont,
                    bitmapPool,
                    bitmapPoolMaxNumPoolObjects,
                    playerSetter,
                    closeableStaticsBitmapFactory,
                    encodedMemoryCacheFactory,
                    fileCacheFactory,
                    pipelineFactory,
                    fixedNumPoolEncodedImageFactory,
                    executorSupplier,
                    mEncodedBufferPoolInitialSize,
                    mEncodedBufferPoolMaxNumFree,
                    preloadOnFrameChange,
                    preloadSizeLeft,
                    mainThreadFreeListItemsMinRatio,
                    mEncodedMemoryCacheEnabled,
                    mEncodedMemoryCacheInitTimeoutMs
            );
        }

    }
}
