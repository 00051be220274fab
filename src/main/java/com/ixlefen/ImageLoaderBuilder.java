package com.ixlefen;

import android.app.ActivityManager;
import android.content.Context;

import com.alimm.tanx.ui.image.glide.load.DecodeFormat;

/** Collects the engine, caches and decode format for the image loader; unset parts get defaults in build(). */
public class ImageLoaderBuilder {
    public final Context context;
    public ResourceEngine engine;
    public BitmapPool bitmapPool;
    public MemoryCache memoryCache;
    public DecodeFormat decodeFormat;

    public ImageLoaderBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The bitmap pool and the memory cache each get an eighth of the app's memory class by default. */
    public ImageLoader4 build() {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClassBytes = (activityManager != null ? activityManager.getMemoryClass() : 64) * 1024 * 1024;
        if (bitmapPool == null) {
            bitmapPool = new SizedBitmapPool(memoryClassBytes / 8);
        }
        if (memoryCache == null) {
            memoryCache = new LruResourceCache(memoryClassBytes / 8);
        }
        if (engine == null) {
            engine = new ResourceEngine();
        }
        return new ImageLoader4(engine, memoryCache, bitmapPool, context, decodeFormat);
    }
}
