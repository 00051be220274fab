package com.zalroro.ad.yzz.api;

/**
 * Locates the ad network services.
 */
public class ServiceLocator {
}
