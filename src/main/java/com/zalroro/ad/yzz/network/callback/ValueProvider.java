package com.zalroro.ad.yzz.network.callback;

/**
 * Holds a value of an ad network request.
 */
public interface ValueProvider {

    Object get();

    void set(Object value);

    void remove();
}
