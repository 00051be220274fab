package com.ixlefen;

import com.sollalix.zhuishushenqi.api.ApiService;

/** The device id the app sends with its requests. */
public final class DeviceInfo {

    public static String getDeviceId() {
        return ApiService.getCachedDeviceId();
    }

    /** The device id, sent as the third-party token of a code request. */
    public static String getToken() {
        return getDeviceId();
    }
}
