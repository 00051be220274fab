package com.ixlefen;

import android.net.Uri;

import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Supplies the cache key for one request at each image stage: decoded bitmap, encoded bytes,
 * postprocessed result and fetch.
 */
public interface ImageSourceProvider {
  CacheKey getBitmapCacheKey(ImageRequest request, Object callerContext);

  CacheKey getEncodedCacheKey(ImageRequest request, Uri sourceUri, Object callerContext);

  CacheKey getPostprocessedCacheKey(ImageRequest request, Object callerContext);

  CacheKey getFetchCacheKey(ImageRequest request, Object callerContext);

}
