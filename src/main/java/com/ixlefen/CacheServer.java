package com.ixlefen;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * The local store of played videos, kept under the app's cache folder by the MD5 of their URL. A
 * video that is stored plays from its file; any other from its own URL. (The size cap is the
 * builder's setting; nothing here writes to the store.)
 */
public class CacheServer {
    private final File cacheDir;

    private CacheServer(Builder builder) {
        this.cacheDir = new File(builder.context.getCacheDir(), "video-cache");
    }

    private File fileOf(String url) {
        return new File(cacheDir, Md5Util2.md5(url));
    }

    public boolean isCached(String url) {
        return url != null && fileOf(url).exists();
    }

    /** The URL to play: the stored file's, or the original one. */
    public String getProxyUrl(String url) {
        return isCached(url) ? Uri.fromFile(fileOf(url)).toString() : url;
    }

    public String getCachedUrl(String url) {
        return getProxyUrl(url);
    }

    public static class Builder {
        private final Context context;
        private long maxCacheSize;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setMaxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public CacheServer build() {
            return new CacheServer(this);
        }
    }
}
