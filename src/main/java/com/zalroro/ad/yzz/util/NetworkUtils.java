package com.zalroro.ad.yzz.util;

/**
 * The device's network, as the ad requests report it.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** The kind of network the device is on. */
    public enum NetworkType {
        NONE,
        WIFI,
        MOBILE
    }
}
