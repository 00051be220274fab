/*
 * Static pass-throughs to ConfigKeyProvider for the version name, channel, device id, OS version,
 * screen size and screen density. Also exposes a public, mutable ten-entry string array.
 */
package com.ixlefen;

public class ConfigValues {
    public static String[] stringTable = {"", "", "", "", "", "", "", "", "", ""};

    public static String getVersionName() {
        return ConfigKeyProvider.getVersionName();
    }

    public static String getChannel() {
        return ConfigKeyProvider.getChannel();
    }

    public static String getDeviceId() {
        return ConfigKeyProvider.getDeviceId();
    }

    public static String getOsVersion() {
        return ConfigKeyProvider.getOsVersion();
    }

    public static String getScreenSize() {
        return ConfigKeyProvider.getScreenSize();
    }

    public static int getScreenDensity() {
        return ConfigKeyProvider.getScreenDensity();
    }
}
