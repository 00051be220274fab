// Stand-in for the Baidu Mobads ad SDK's AdSettings: reports the stand-in's version.
package com.baidu.mobads.sdk.api;

public final class AdSettings {
    private AdSettings() {
    }

    public static String getSDKVersion() {
        return "0";
    }
}
