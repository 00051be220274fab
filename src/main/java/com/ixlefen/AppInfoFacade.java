/*
 * Forwards each static query for the channel name, device id, user agent and version code straight
 * to AppInfoProvider, adding no logic.
 */
package com.ixlefen;

public class AppInfoFacade {

    public static String getChannelName() {
        return AppInfoProvider.getChannelName();
    }

    public static String getDeviceId() {
        return AppInfoProvider.getDeviceId();
    }


    public static String getUserAgent() {
        return AppInfoProvider.getUserAgent();
    }

    public static int getVersionCode() {
        return AppInfoProvider.getVersionCode();
    }
}
