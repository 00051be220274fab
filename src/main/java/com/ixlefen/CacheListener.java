package com.ixlefen;

import java.io.File;

/** Told how much of a url's cache file is there, in percent. */
public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
