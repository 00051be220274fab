/*
 * Lazily loads the user's latitude and longitude strings from ConfigManager and caches them in
 * public static fields. The string "-1" means "not loaded yet", so a getter reads the config again
 * on each call for as long as its cached value is "-1". A stored value of "-1.0" is turned into
 * "-1".
 */
package com.ixlefen;

import android.text.TextUtils;

public class LocationCache {

    public static boolean locationReset = false;
    public static String cachedLatitude = "-1";
    public static String cachedLongitude = "-1";

    public static String getLatitude() {
        if ("-1".equalsIgnoreCase(cachedLatitude)) {
            String lat = ConfigManager.getInstance().getString("user_location_lat", "-1");
            cachedLatitude = lat;
            // For example, a config value of "-1.0" is cached as "-1", so the next call reads the
            // config again.
            if (TextUtils.equals(lat, "-1.0")) {
                cachedLatitude = "-1";
            }
        } else if (TextUtils.equals(cachedLatitude, "-1.0")) {
            cachedLatitude = "-1";
        }
        return cachedLatitude;
    }

    public static String getLongitude() {
        if ("-1".equalsIgnoreCase(cachedLongitude)) {
            String lon = ConfigManager.getInstance().getString("user_location_lon", "-1");
            cachedLongitude = lon;
            if (TextUtils.equals(lon, "-1.0")) {
                cachedLongitude = "-1";
            }
        } else if (TextUtils.equals(cachedLongitude, "-1.0")) {
            cachedLongitude = "-1";
        }
        return cachedLongitude;
    }

    /**
     * Clears only the flag; the cached coordinates are kept.
     */
    public static void reset() {
        locationReset = false;
    }
}
