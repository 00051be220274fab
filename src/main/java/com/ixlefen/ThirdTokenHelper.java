package com.ixlefen;

/** The third-party token sent as the "third-token" header: the device's id. */
public final class ThirdTokenHelper {

    public static String getThirdToken() {
        return DeviceInfo.getToken();
    }
}
