package com.galtedor.adsdk.ext;

import com.galtedor.adsdk.ext.base.SdkParams;

/**
 * Initializes the JD network once per process, with the app id of the first request.
 */
public final class JdAppImpl {

    private static final JdAppImpl INSTANCE = new JdAppImpl();

    private String appId;

    public static JdAppImpl get() {
        return INSTANCE;
    }

    public synchronized void init(SdkParams params) {
        if (appId == null && params != null) {
            appId = params.getAppId();
        }
    }
}
