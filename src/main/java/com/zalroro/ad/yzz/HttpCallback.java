package com.zalroro.ad.yzz;

/**
 * Receives the result of an ad request.
 */
public interface HttpCallback<T> {
}
