package com.ixlefen;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The audio player's covers and blurred backgrounds, kept in memory by key, with one worker thread to make them. */
public final class BitmapCache {
    private static final BitmapCache INSTANCE = new BitmapCache();

    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private ExecutorService executor;

    public static BitmapCache getInstance() {
        return INSTANCE;
    }

    public Bitmap get(String key) {
        return key == null ? null : cache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }

    public Bitmap getBitmap(String key) {
        return get(key);
    }

    public void putBitmap(String key, Bitmap bitmap) {
        put(key, bitmap);
    }

    public synchronized void runInBackground(Runnable task) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(task);
    }

    public void execute3(Runnable task) {
        runInBackground(task);
    }

    public void clearCache() {
        cache.evictAll();
    }

    /** Drops the bitmaps and stops the worker. */
    public synchronized void release() {
        clearCache();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
