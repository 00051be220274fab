/*
 * Callback pair: a result for a cache key, or a failure with its connection.
 */
package com.ixlefen;

public interface ResultListener3 {
    void onResult(CacheKey cacheKey, Response2<?> response);

    void onFailure(Connection connection, CacheKey cacheKey);
}
