package com.ixlefen;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's channel, device id, user agent and version code, read from where the app keeps them.
 */
public final class AppInfoProvider {

    public static String getChannelName() {
        return AppChannelManager.getChannelName();
    }

    public static String getDeviceId() {
        return AccountManager.getDeviceId();
    }

    /** The system's HTTP user agent. */
    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    /** The installed version code, 0 when it can't be read. */
    @SuppressWarnings("deprecation")
    public static int getVersionCode() {
        Context context = GlobalConfig.getInstance().getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0;
        }
    }
}
