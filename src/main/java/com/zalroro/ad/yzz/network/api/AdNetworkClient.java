package com.zalroro.ad.yzz.network.api;

/**
 * Loads ads from the ad network.
 */
public class AdNetworkClient {
}
