// Stand-in for the TopOn (AnyThink) ad SDK's ATSDK: settings are accepted and ignored.
package com.anythink.core.api;

public final class ATSDK {
    private ATSDK() {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void deniedUploadDeviceInfo(String... keys) {
    }
}
