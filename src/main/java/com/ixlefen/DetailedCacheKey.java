package com.ixlefen;

import java.util.Objects;

/**
 * The key of a decoded image: its source and the options it was decoded with. The caller context
 * is carried along but takes no part in equality.
 */
public class DetailedCacheKey implements ImageCacheKey {
    public final String sourceString;
    public final Object resizeOptions;
    public final Object rotationOptions;
    public final Object decodeOptions;
    public final ImageCacheKey postprocessorCacheKey;
    public final String postprocessorName;
    public final Object callerContext;
    private final int hash;

    public DetailedCacheKey(String sourceString, Object resizeOptions, Object rotationOptions, Object decodeOptions,
            ImageCacheKey postprocessorCacheKey, String postprocessorName, Object callerContext) {
        this.sourceString = sourceString;
        this.resizeOptions = resizeOptions;
        this.rotationOptions = rotationOptions;
        this.decodeOptions = decodeOptions;
        this.postprocessorCacheKey = postprocessorCacheKey;
        this.postprocessorName = postprocessorName;
        this.callerContext = callerContext;
        this.hash = Objects.hash(sourceString, resizeOptions, rotationOptions, decodeOptions,
                postprocessorCacheKey, postprocessorName);
    }

    @Override
    public String getKey() {
        return sourceString;
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DetailedCacheKey)) {
            return false;
        }
        DetailedCacheKey other = (DetailedCacheKey) o;
        return hash == other.hash
                && sourceString.equals(other.sourceString)
                && Objects.equals(resizeOptions, other.resizeOptions)
                && Objects.equals(rotationOptions, other.rotationOptions)
                && Objects.equals(decodeOptions, other.decodeOptions)
                && Objects.equals(postprocessorCacheKey, other.postprocessorCacheKey)
                && Objects.equals(postprocessorName, other.postprocessorName);
    }

    @Override
    public int hashCode() {
        return hash;
    }
}
