package com.ixlefen;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Holds the image pipeline's shared parts, made once from its settings: the request tracker with
 * the decoded-image memory cache.
 */
public class ImageModule {
    private static ImageModule instance;

    public final PipelineSettings settings;
    private RequestTracker requestTracker;

    public ImageModule(PipelineSettings settings) {
        this.settings = settings;
    }

    public static synchronized void initialize(PipelineSettings settings) {
        instance = new ImageModule(settings);
    }

    public static synchronized ImageModule getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ImageModule was not initialized");
        }
        return instance;
    }

    public synchronized RequestTracker getRequestTracker() {
        if (requestTracker == null) {
            ValueSupplier<MemoryCacheLimits> params = settings.bitmapMemoryCacheParamsSupplier;
            if (params == null) {
                params = new MemoryCacheFactory(
                        (ActivityManager) settings.context.getSystemService(Context.ACTIVITY_SERVICE));
            }
            requestTracker = new RequestTracker();
            requestTracker.cache = new DataSourceFactoryImpl().create(params, TrimRegistryFactory.create(),
                    new NoOpListener3(), null);
        }
        return requestTracker;
    }

    /** The factory of animated drawables' disk caches; none is set up in this build. */
    public DiskCacheFactory getDiskCacheFactory(Context context) {
        return null;
    }
}
