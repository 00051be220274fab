/*
 * An image pipeline step that writes finished encoded images to disk on their way back from the
 * next producer. produce ends a request at once when its lowest permitted level is DISK_CACHE or
 * higher. Otherwise it forwards to nextProducer, wrapping the consumer when the request allows
 * disk caching. The wrapper passes every result on unchanged, but first stores final, non-null
 * results of known format for which hasAnyFlag(status, 10) is false. It uses the small-image cache
 * for SMALL requests and the default cache otherwise.
 */
package com.ixlefen;

import com.facebook.imagepipeline.request.ImageRequest;

/**
 * 将结果写入磁盘缓存
 */
public class DiskCacheWriteProducer implements ImageProducer<ExifImageInfo> {

    public final DiskCacheStore diskCache;
    public final DiskCacheStore smallImageDiskCache;
    public final ImageSourceProvider cacheKeyFactory;
    public final ImageProducer<ExifImageInfo> nextProducer;

    public DiskCacheWriteProducer(DiskCacheStore defaultBufferedDiskCache,
                                  DiskCacheStore smallImageBufferedDiskCache,
                                  ImageSourceProvider cacheKeyFactory,
                                  ImageProducer<ExifImageInfo> inputProducer) {
        this.diskCache = defaultBufferedDiskCache;
        this.smallImageDiskCache = smallImageBufferedDiskCache;
        this.cacheKeyFactory = cacheKeyFactory;
        this.nextProducer = inputProducer;
    }

    @Override
    public void produce(PipelineConsumer<ExifImageInfo> consumer, ProducerContext context) {
        processCacheWrite(consumer, context);
    }

    /**
     * 处理缓存写入
     */
    public final void processCacheWrite(PipelineConsumer<ExifImageInfo> consumer, ProducerContext context) {
        // A request limited to DISK_CACHE or a higher level may not reach the producers below this
        // step, so nextProducer is never called. The consumer gets null with status 1, and the
        // string extra records why.
        if (context.getLowestPermittedRequestLevel().getValue() >= ImageRequest.RequestLevel.DISK_CACHE.getValue()) {
            // 请求级别不低于磁盘缓存时 不写入磁盘 直接返回空结果
            context.putStringExtra("disk", "nil-result_write");
            consumer.onNewResult(null, 1);
            return;
        }
        // When disk caching is off, the original consumer is kept, so results flow straight
        // through without being written.
        PipelineConsumer<ExifImageInfo> cacheConsumer = consumer;
        // 如果支持写入磁盘
        if (context.getImageRequest().isDiskCacheEnabled()) {
            // 包装下游 消费者 添加自定义写入磁盘前的处理
            cacheConsumer = new DiskCacheWriteConsumer(
                    consumer,
                    context,
                    diskCache,
                    smallImageDiskCache,
                    cacheKeyFactory);
        }
        nextProducer.produce(cacheConsumer, context);
    }

    /**
     * 用于处理写入磁盘的消费者
     */
    public static class DiskCacheWriteConsumer extends DelegatingConsumer<ExifImageInfo, ExifImageInfo> {
        public final ProducerContext requestContext;
        public final DiskCacheStore diskCache;
        public final DiskCacheStore smallImageDiskCache;
        public final ImageSourceProvider cacheKeyFactory;

        public DiskCacheWriteConsumer(PipelineConsumer<ExifImageInfo> consumer,
                                      ProducerContext requestContext,
                                      DiskCacheStore defaultBufferedDiskCache,
                                      DiskCacheStore smallImageBufferedDiskCache,
                                      ImageSourceProvider cacheKeyFactory) {
            super(consumer);
            this.requestContext = requestContext;
            this.diskCache = defaultBufferedDiskCache;
            this.smallImageDiskCache = smallImageBufferedDiskCache;
            this.cacheKeyFactory = cacheKeyFactory;
        }

        /**
         * 生产者将结果传递给消费者
         */
        @Override
        public void onNewResult(ExifImageInfo encodedImage, int status) {
            // Runs for every result, including those passed through unwritten, and each branch
            // pairs it with a finish-with-success call.
            requestContext.getPipelineConfig().onProducerStart(requestContext, "DiskCacheWriteProducer");
            if (SafeObserver.isNotFinalStatus(status)
                    || (encodedImage == null)
                    || SafeObserver.hasAnyFlag(status, 10)
                    || encodedImage.getImageFormat() == ImageFormat.UNKNOWN) {
                // 非最终结果、空结果、带标记的结果或未知格式 不保存到磁盘 直接向下一层 消费者 推送结果
                requestContext.getPipelineConfig().onProducerFinishWithSuccess(requestContext, "DiskCacheWriteProducer", null);
                getConsumer().onNewResult(encodedImage, status);
                return;
            }
            // 开始写入磁盘
            ImageRequest imageRequest = requestContext.getImageRequest();
            // The key is built from the request and its caller context by the key factory.
            ImageCacheKey cacheKey = cacheKeyFactory.getFetchCacheKey(imageRequest, requestContext.getCallerContext());

            // Any cache choice other than SMALL goes to the default cache.
            if (imageRequest.getCacheChoice() == ImageRequest.CacheChoice.SMALL) {
                // 写入小图缓存
                smallImageDiskCache.put(cacheKey, encodedImage);
            } else {
                // 写入普通缓存
                diskCache.put(cacheKey, encodedImage);
            }
            // Success is reported after put returns and before the unchanged result moves
            // downstream.
            requestContext.getPipelineConfig().onProducerFinishWithSuccess(requestContext, "DiskCacheWriteProducer", null);
            // 向下一层的消费者推送消息
            getConsumer().onNewResult(encodedImage, status);
        }
    }
}
