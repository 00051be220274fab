/*
 * Static getters that forward to AppInfoFacade: getAppId returns the user agent, getSecret the
 * channel name and getToken the device id. getPrefix and getSuffix return fixed strings.
 */
package com.ixlefen;

public class ConfigAccessor {
    public static String getAppId() {
        return AppInfoFacade.getUserAgent();
    }

    public static String getSecret() {
        return AppInfoFacade.getChannelName();
    }

    public static String getToken() {
        return AppInfoFacade.getDeviceId();
    }

    public static int getVersionCode() {
        return AppInfoFacade.getVersionCode();
    }

    public static String getPrefix() {
        return "86hggf";
    }

    public static String getSuffix() {
        return "5588";
    }
}
