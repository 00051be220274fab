package com.ixlefen;

import android.net.Uri;

import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Supplies the cache key for one request at each image stage: decoded bitmap, encoded bytes,
 * postprocessed result and fetch.
 */
public interface ImageSourceProvider {
  CacheKey3 getBitmapCacheKey(ImageRequest request, Object callerContext);

  CacheKey3 getEncodedCacheKey(ImageRequest request, Uri sourceUri, Object callerContext);

  CacheKey3 getPostprocessedCacheKey(ImageRequest request, Object callerContext);

  CacheKey3 getFetchCacheKey(ImageRequest request, Object callerContext);

}
