package com.ixlefen;

import android.content.Context;

import com.facebook.common.memory.PooledByteBuffer;

/**
 * What PipelineConfig.DecoderFactory gathers for the producers: context, pools, decoder, caches and
 * their keys, executors and the limits, in the order the factory passes them.
 */
public class BytePoolParamsResult {
    public final Context context;
    public final BytePoolParams bytePool;
    public final PlayerFactory imageDecoder;
    public final DecodeSettings decodeSettings;
    public final boolean maybeTranscode;
    public final boolean keepAnimatedGifAlways;
    public final boolean gifResetApiLevelContained;
    public final ExecutorProvider executorProvider;
    public final n71 bufferSource;
    public final Cache<ImageCacheKey, CloseableImage> bitmapMemoryCache;
    public final Cache<ImageCacheKey, PooledByteBuffer> encodedMemoryCache;
    public final DiskCacheStore mainDiskCache;
    public final DiskCacheStore smallImageDiskCache;
    public final ImageSourceProvider cacheKeyFactory;
    public final ExecutorSupplier bitmapFactory;
    public final int encodedMemoryCacheInitTimeoutMs;
    public final int regionDecoderSize;
    public final boolean keepLoadingWhenDrawnViewRecycled;
    public final int preloadSizeMax;
    public final ImageRequestListener requestListener;
    public final boolean exceedSoBufferThreshold;
    public final int encodedBytePoolThreshold;

    public BytePoolParamsResult(
            Context context,
            BytePoolParams bytePool,
            PlayerFactory imageDecoder,
            DecodeSettings decodeSettings,
            boolean maybeTranscode,
            boolean keepAnimatedGifAlways,
            boolean gifResetApiLevelContained,
            ExecutorProvider executorProvider,
            n71 bufferSource,
            Cache<ImageCacheKey, CloseableImage> bitmapMemoryCache,
            Cache<ImageCacheKey, PooledByteBuffer> encodedMemoryCache,
            DiskCacheStore mainDiskCache,
            DiskCacheStore smallImageDiskCache,
            ImageSourceProvider cacheKeyFactory,
            ExecutorSupplier bitmapFactory,
            int encodedMemoryCacheInitTimeoutMs,
            int regionDecoderSize,
            boolean keepLoadingWhenDrawnViewRecycled,
            int preloadSizeMax,
            ImageRequestListener requestListener,
            boolean exceedSoBufferThreshold,
            int encodedBytePoolThreshold) {
        this.context = context;
        this.bytePool = bytePool;
        this.imageDecoder = imageDecoder;
        this.decodeSettings = decodeSettings;
        this.maybeTranscode = maybeTranscode;
        this.keepAnimatedGifAlways = keepAnimatedGifAlways;
        this.gifResetApiLevelContained = gifResetApiLevelContained;
        this.executorProvider = executorProvider;
        this.bufferSource = bufferSource;
        this.bitmapMemoryCache = bitmapMemoryCache;
        this.encodedMemoryCache = encodedMemoryCache;
        this.mainDiskCache = mainDiskCache;
        this.smallImageDiskCache = smallImageDiskCache;
        this.cacheKeyFactory = cacheKeyFactory;
        this.bitmapFactory = bitmapFactory;
        this.encodedMemoryCacheInitTimeoutMs = encodedMemoryCacheInitTimeoutMs;
        this.regionDecoderSize = regionDecoderSize;
        this.keepLoadingWhenDrawnViewRecycled = keepLoadingWhenDrawnViewRecycled;
        this.preloadSizeMax = preloadSizeMax;
        this.requestListener = requestListener;
        this.exceedSoBufferThreshold = exceedSoBufferThreshold;
        this.encodedBytePoolThreshold = encodedBytePoolThreshold;
    }
}
