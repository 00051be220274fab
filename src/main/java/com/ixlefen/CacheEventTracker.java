package com.ixlefen;

public interface CacheEventTracker<T> {

    void onRetryScheduled(CacheKey3 id);

    void onDataDecoded(CacheKey3 id);

    void onRequestCancelled(CacheKey3 id);
}
