/*
 * Holds the settings for one cache entry in public fields, filled in through the nested Builder,
 * whose build method copies each builder field onto a new instance. The getters for extra, tag and
 * mime type turn null into an empty string, while url, key and path are returned as stored,
 * possibly null.
 */
package com.ixlefen;

import android.text.TextUtils;

import java.io.File;

public class CacheConfig {
    public String url;
    public String key;
    public String path;
    public String extra;
    public String tag;
    public String mimeType;
    public int priority;
    public int sizeLimit;
    public File cacheDir;
    public boolean enabled;
    public boolean encrypted;

    public CacheConfig() { }

    public String getUrl() {
        return url;
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns 0 for both a null and an empty key, so callers need no null check; otherwise it
     * returns the character count, e.g. "abc" gives 3.
     */
    public int getKeyLength() {
        return TextUtils.isEmpty(key) ? 0 : key.length();
    }

    /**
     * Null becomes "" so callers can concatenate or compare without a null check; a non-null
     * value, even a blank one, passes through unchanged.
     */
    public String getExtra() {
        return extra == null ? "" : extra;
    }

    public int getSizeLimit() {
        return sizeLimit;
    }

    public int getPriority() {
        return priority;
    }

    public String getTag() {
        return tag == null ? "" : tag;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType == null ? "" : mimeType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    /**
     * Each setter assigns one field and returns the same builder so calls can be chained; fields
     * never set keep the Java defaults (null, 0, false) and carry those into the built config.
     */
    public static class Builder {
        public String url;
        public String key;
        public String path;
        public String extra;
        public String tag;
        public String mimeType;
        public int priority;
        public int sizeLimit;
        public File cacheDir;
        public boolean enabled;
        public boolean encrypted;

        public Builder() {}

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setEncrypted(boolean encrypted) {
            this.encrypted = encrypted;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setSizeLimit(int sizeLimit) {
            this.sizeLimit = sizeLimit;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        /**
         * Values are copied rather than the builder being handed over, so setter calls on this
         * builder after build leave an already returned config unchanged; calling build twice
         * gives two separate objects with equal values.
         */
        public CacheConfig build() {
            CacheConfig config = new CacheConfig();
            config.key = key;
            config.cacheDir = cacheDir;
            config.path = path;
            config.url = url;
            config.sizeLimit = sizeLimit;
            config.priority = priority;
            config.tag = tag;
            config.encrypted = encrypted;
            config.mimeType = mimeType;
            config.enabled = enabled;
            config.extra = extra;
            return config;
        }
    }
}
