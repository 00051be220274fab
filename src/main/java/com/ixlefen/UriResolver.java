/*
 * Picks the first non-null Uri produced by mapper from primary, then candidates[0], then fallback.
 */
package com.ixlefen;

import android.net.Uri;

public abstract class UriResolver {

    // 依次尝试 primary、candidates 的首个元素，最后返回 fallback 的转换结果
    public static <T> Uri resolveUri(T primary, T fallback, T[] candidates, Mapper<T, Uri> mapper) {
        Uri uri;
        if (primary != null && (uri = mapper.apply(primary)) != null) {
            return uri;
        }
        // Only the first candidate is tried, and later elements are ignored.
        if (candidates != null && candidates.length > 0 && candidates[0] != null) {
            Uri candidateUri = mapper.apply(candidates[0]);
            if (candidateUri != null) {
                return candidateUri;
            }
        }
        if (fallback != null) {
            // The fallback's result is returned as is, so it may be null.
            return mapper.apply(fallback);
        }
        return null;
    }
}
