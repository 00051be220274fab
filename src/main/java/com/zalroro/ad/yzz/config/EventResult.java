package com.zalroro.ad.yzz.config;

/**
 * The result code of an ad page event.
 */
public interface EventResult {

    int getResultCode();
}
