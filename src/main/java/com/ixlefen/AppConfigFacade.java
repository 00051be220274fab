/*
 * Static accessors for app configuration: getConstantKey returns a fixed string literal, and every
 * other method forwards directly to the matching ConfigValues getter with no caching or checks.
 */
package com.ixlefen;

public class AppConfigFacade {

    public static String getConstantKey() {
        return "7lll";
    }

    public static String getAppId() {
        return ConfigValues.getAppId();
    }

    public static String getChannelId() {
        return ConfigValues.getChannelId();
    }

    public static String getDeviceKey() {
        return ConfigValues.getDeviceKey();
    }

    public static String getAppSecret() {
        return ConfigValues.getAppSecret();
    }

    public static String getBuildTag() {
        return ConfigValues.getBuildTag();
    }

    public static int getVersionCode() {
        return ConfigValues.getVersionCode();
    }
}
