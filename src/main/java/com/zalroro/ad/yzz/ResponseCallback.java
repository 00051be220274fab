package com.zalroro.ad.yzz;

/**
 * Receives the result of an ad network call, or its failure code and message.
 */
public interface ResponseCallback<T> {

    void onResult(T result);

    void onFailure(String code, String msg);
}
