package com.ixlefen;

public interface CacheEventTracker<T> {

    void onRetryScheduled(T id);

    void onDataDecoded(T id);

    void onRequestCancelled(T id);
}
