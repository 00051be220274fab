// Stand-in for the JD ad SDK's JADYunSdk: reports the stand-in's version.
package com.jd.ad.sdk.bl.initsdk;

public final class JADYunSdk {
    private JADYunSdk() {
    }

    public static String getSDKVersion() {
        return "0";
    }
}
