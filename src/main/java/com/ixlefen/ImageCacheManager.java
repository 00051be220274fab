/*
 * Lazily creates one process-wide CacheServer from the global context with a maximum cache size of
 * 512 * 1024 * 1024, which is 536870912. getInstance uses double-checked locking on the class.
 */
package com.ixlefen;

public class ImageCacheManager {
    public CacheServer imageCache;

    public ImageCacheManager() {
        imageCache = new CacheServer
                .Builder(GlobalConfig.getInstance().getContext())
                .setMaxCacheSize(512 * 1024 * 1024)
                .build();
    }

    public static ImageCacheManager instance = null;

    public static ImageCacheManager getInstance() {
        if (instance == null) {
            synchronized (ImageCacheManager.class) {
                if (instance == null) {
                    instance = new ImageCacheManager();
                }
            }
        }
        return instance;
    }
}
