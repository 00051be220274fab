/*
 * Static forwarders: each method returns the value of one ConfigAccessor getter unchanged, under
 * the name shown here.
 */
package com.ixlefen;

public class ConfigKeyProvider {

    public static String getVersionName() {
        return ConfigAccessor.getPrefix();
    }

    public static String getChannel() {
        return ConfigAccessor.getSecret();
    }

    public static String getDeviceId() {
        return ConfigAccessor.getSuffix();
    }

    public static String getOsVersion() {
        return ConfigAccessor.getToken();
    }

    public static String getScreenSize() {
        return ConfigAccessor.getAppId();
    }

    public static int getScreenDensity() {
        return ConfigAccessor.getVersionCode();
    }
}
