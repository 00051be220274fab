package com.ixlefen;

import org.json.JSONObject;

/** The device details the analytics layer reports, sent with gold-coin requests. */
public final class DeviceInfoHelper {

    public static JSONObject getDeviceInfoJson() {
        return SensorsAnalysisManager.getDeviceInfoJson();
    }
}
