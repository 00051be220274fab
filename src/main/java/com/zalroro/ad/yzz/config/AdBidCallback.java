package com.zalroro.ad.yzz.config;

/**
 * Receives the estimated price of the page's ad.
 */
public interface AdBidCallback {

    void onEstimatePrice(String price);
}
