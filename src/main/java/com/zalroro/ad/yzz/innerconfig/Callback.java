package com.zalroro.ad.yzz.innerconfig;

/**
 * Receives an inner config.
 */
public interface Callback {
}
