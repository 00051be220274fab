/*
 * Finds the directory for cached video files: a video-cache folder inside the context's cache
 * directory, or inside a path built from the package name when getCacheDir returns null, with a
 * warning logged in that case.
 */
package com.ixlefen;

import android.content.Context;

import java.io.File;

public final class VideoCacheStorageUtils {
    public static final TagLogger LOGGER = TagLoggerFactory.create("StorageUtils");

    public static File getCacheDirectory(Context context, boolean preferExternal) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            String path = "/data/data/" + context.getPackageName() + "/cache/";
            LOGGER.warn("Can't define system cache directory! '" + path + "%s' will be used.");
            return new File(path);
        }
        return cacheDir;
    }

    public static File getVideoCacheDirectory(Context context) {
        return new File(getCacheDirectory(context, true), "video-cache");
    }
}
