// Stand-in for Fresco ImageRequest (Fresco is not run here: it needs its native libraries): what image to load and how.
package com.facebook.imagepipeline.request;

import android.net.Uri;

public class ImageRequest {
    private final Uri sourceUri;

    ImageRequest(ImageRequestBuilder builder) {
        this.sourceUri = builder.sourceUri;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    /** The source uri. */
    public Uri q() {
        return sourceUri;
    }

    public boolean isDiskCacheEnabled() {
        return true;
    }

    public CacheChoice getCacheChoice() {
        return CacheChoice.DEFAULT;
    }

    /** The delay in milliseconds before the request runs. */
    public int c() {
        return 0;
    }

    /** The resize options; none are set. */
    public <T> T m() {
        return null;
    }

    /** The rotation options; none are set. */
    public <T> T o() {
        return null;
    }

    /** The decode options; none are set. */
    public <T> T d() {
        return null;
    }

    /** The postprocessor; none is set. */
    public <T> T g() {
        return null;
    }

    public enum CacheChoice {
        SMALL,
        DEFAULT
    }

    public enum RequestLevel {
        FULL_FETCH(1),
        DISK_CACHE(2),
        ENCODED_MEMORY_CACHE(3),
        BITMAP_MEMORY_CACHE(4);

        private final int value;

        RequestLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
