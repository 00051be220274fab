package com.ixlefen;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.sollalix.zhuishushenqi.api.ApiService;

/** The device's id, model, network type and mobile operator, as the requests send them. */
public final class DeviceInfo {

    public static String getDeviceId() {
        return ApiService.getCachedDeviceId();
    }

    /** The device id, sent as the third-party token of a code request. */
    public static String getToken() {
        return getDeviceId();
    }

    public static String getDeviceInfo() {
        return Build.MODEL;
    }

    public static String getNetworkType(Context context) {
        return DensityUtil2.getNetworkType(context);
    }

    /** "CMCC", "CUCC" or "CTCC" by the SIM's operator code; "" for any other or no SIM. */
    public static String getOperatorName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        if (operator == null) {
            return "";
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "CMCC";
            case "46001":
            case "46006":
            case "46009":
                return "CUCC";
            case "46003":
            case "46005":
            case "46011":
                return "CTCC";
            default:
                return "";
        }
    }
}
