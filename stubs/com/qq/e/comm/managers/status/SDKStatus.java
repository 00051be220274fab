// Stand-in for the GDT ad SDK's SDKStatus: reports the stand-in's version.
package com.qq.e.comm.managers.status;

public final class SDKStatus {
    private SDKStatus() {
    }

    public static String getSDKVersion() {
        return "0";
    }

    public static String getIntegrationSDKVersion() {
        return "0";
    }
}
