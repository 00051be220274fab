package com.ixlefen;

import android.text.TextUtils;
import android.util.Base64;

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

    /** The device facts of the analytics, as Base64 of their JSON. */
    public static String base64DeviceInfoForFls() {
        return Base64.encodeToString(SensorsAnalysisManager.getDeviceInfoJson().toString().getBytes(), Base64.NO_WRAP);
    }
}
