/*
 * Builds image cache keys, shared through a lazily created singleton. Bitmap and postprocessed
 * keys are DetailedCacheKey values made from the normalized Uri that q() returns plus three more
 * request values; the postprocessed one also carries the processor's own key and class name.
 * Encoded and fetch keys wrap only the normalized Uri string, so requests that share a Uri share
 * those keys.
 */
package com.ixlefen;

import android.net.Uri;

import com.facebook.imagepipeline.request.ImageRequest;

public class ImageCacheKeyFactory implements ImageSourceProvider {

    public static ImageCacheKeyFactory instance;

    public static synchronized ImageCacheKeyFactory getInstance() {
        if (instance == null) {
            instance = new ImageCacheKeyFactory();
        }
        return instance;
    }

    @Override
    public ImageCacheKey getBitmapCacheKey(ImageRequest imageRequest, Object callerContext) {
        return new DetailedCacheKey(normalizeUri(imageRequest.q()).toString(), imageRequest.m(), imageRequest.o(), imageRequest.d(), null, null, callerContext);
    }

    @Override
    public ImageCacheKey getEncodedCacheKey(ImageRequest imageRequest, Uri uri, Object callerContext) {
        return new SimpleCacheKey(normalizeUri(uri).toString());
    }

    @Override
    public ImageCacheKey getFetchCacheKey(ImageRequest imageRequest, Object callerContext) {
        return getEncodedCacheKey(imageRequest, imageRequest.q(), callerContext);
    }

    @Override
    public ImageCacheKey getPostprocessedCacheKey(ImageRequest imageRequest, Object callerContext) {
        BitmapProcessor processor = imageRequest.g();
        ImageCacheKey processorKey = null;
        String name = null;
        // Without a processor both extra parts stay null, giving the same shape as a bitmap key.
        if (processor != null) {
            processorKey = processor.getCacheKey();
            name = processor.getClass().getName();
        }
        return new DetailedCacheKey(normalizeUri(imageRequest.q()).toString(), imageRequest.m(), imageRequest.o(), imageRequest.d(), processorKey, name, callerContext);
    }

    /**
     * Returns the Uri unchanged; every key built here goes through it.
     */
    public Uri normalizeUri(Uri uri) {
        return uri;
    }
}
