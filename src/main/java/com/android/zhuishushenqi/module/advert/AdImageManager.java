/*
 * Keeps ad image bitmaps in a single shared memory cache keyed by image URL and bounded by bitmap
 * bytes. displayImage serves a cached bitmap straight to the view. On a miss it starts a load
 * through ImageLoader, and the completion callback stores the result, so the view stays unchanged
 * on that call and a later call finds the image. Readers treat a recycled bitmap as a miss, and
 * entries are dropped one at a time by key or all at once.
 */
package com.android.zhuishushenqi.module.advert;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.ixlefen.ImageLoadListener;
import com.ixlefen.ImageLoader;
import com.ixlefen.Logger2;

public class AdImageManager {

    private static final String TAG = AdImageManager.class.getSimpleName();
    /**
     * Created eagerly, so the one cache is built when the class is first loaded.
     */
    private static final AdImageManager sInstance = new AdImageManager();
    /**
     * Its capacity counts bytes, not entries, because sizeOf is overridden below.
     */
    private LruCache<String, Bitmap> mLruCache;

    private AdImageManager() {
        // Get the Max available memory
        final int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;
        mLruCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            public int sizeOf(String key, Bitmap value) {
                // The cache size is measured in bytes rather than
                // number of items.
                return value.getByteCount();
            }
        };
    }

    public static AdImageManager getInstance() {
        return sInstance;
    }

    private void putBitmapToCache(String key, Bitmap bitmap) {
        // Recycled or null bitmaps are never stored.
        if (mLruCache != null && bitmap != null && !bitmap.isRecycled()) {
            mLruCache.put(key, bitmap);
        }
    }

    public void clearCache() {
        if (mLruCache != null) {
            mLruCache.evictAll();
        }
    }

    public void displayImage(final ImageView imageView, final String uri) {
        Bitmap bitmap = getBitmapFromCache(uri);
        if (bitmap != null) {
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        } else {
            // On a miss the view is not touched; the image only appears on a later call once the
            // load has cached it.
            downloadImage(uri);
        }
    }


    public void downloadImage(final String url) {
        Logger2.debug(TAG, "downloadImage url:" + url);
        // With preloading off, no load is started, so the cache is never filled from here.
        if (!AdConstants.PRELOAD_AD_IMG) {
            return;
        }
        // Empty and already-cached URLs are skipped; calls made before a load completes can each
        // start their own load.
        if (!TextUtils.isEmpty(url) && !hasBitmap(url)) {
            ImageLoader.getInstance().loadImage(url, new ImageLoadListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, Throwable cause) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    if (loadedImage != null) {
                        // The key is the requested url rather than imageUri, so it matches what
                        // displayImage and hasBitmap look up.
                        putBitmapToCache(url, loadedImage);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }

            });
        }
    }

    public Bitmap getBitmapFromCache(String key) {
        Bitmap bitmap = null;
        // LruCache rejects null keys, so a null key is treated as a miss instead.
        if (mLruCache != null && key != null) {
            bitmap = mLruCache.get(key);
        }
        // A bitmap recycled elsewhere reads as absent but stays in the cache until it is evicted
        // or removed.
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }
        return null;
    }

    public boolean hasBitmap(String url) {
        return getBitmapFromCache(url) != null;
    }

    public void recycleBitmap(String key) {
        // This only drops the cache entry; the bitmap itself is not recycled here.
        if (mLruCache != null && !TextUtils.isEmpty(key)) {
            mLruCache.remove(key);
        }
    }

}
