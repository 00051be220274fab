/*
 * Maps an image request and caller context to cache keys for four lookups; only the encoded-key
 * variant also takes an explicit source Uri.
 */
package com.ixlefen;

import android.net.Uri;

import com.facebook.imagepipeline.request.ImageRequest;

public interface ImageSourceProvider {
  ImageCacheKey getBitmapCacheKey(ImageRequest request, Object callerContext);

  ImageCacheKey getEncodedCacheKey(ImageRequest request, Uri sourceUri, Object callerContext);

  ImageCacheKey getPostprocessedCacheKey(ImageRequest request, Object callerContext);

  ImageCacheKey getFetchCacheKey(ImageRequest request, Object callerContext);

}
