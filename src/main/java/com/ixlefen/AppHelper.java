package com.ixlefen;

import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONObject;

/** AccountManager under the name the Kotlin pages use, with the token and device forms their requests send. */
public class AppHelper extends AccountManager {

    /** The token, or null with no login. */
    public static String getTokenOrNull() {
        String token = getToken();
        return TextUtils.isEmpty(token) ? null : token;
    }

    public static String getBase64AndroidId() {
        String androidId = getAndroidId();
        return androidId == null ? "" : Base64.encodeToString(androidId.getBytes(), Base64.NO_WRAP);
    }

    /** The device facts of the analytics, as Base64 of their JSON, or "" when there are none. */
    public static String base64DeviceInfoForFls() {
        JSONObject deviceInfo = SensorsAnalysisManager.getDeviceInfoJson();
        return deviceInfo == null ? "" : Base64.encodeToString(deviceInfo.toString().getBytes(), Base64.NO_WRAP);
    }
}
