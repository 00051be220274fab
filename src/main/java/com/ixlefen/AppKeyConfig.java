/*
 * Holds a table of placeholder key strings and a mutable base code, plus static getters that each
 * return one device property read through DeviceInfoFacade: device ID, Android ID, IMEI, MAC
 * address, OAID, serial, model, brand, OS version and screen density.
 */
package com.ixlefen;

public class AppKeyConfig {


    /**
     * This value is mutable and getAdjustedCode reads it on every call, so changing it shifts that
     * result; for example, 90 gives 534.
     */
    public static int baseCode = 90;

    public static String[] keys = {
            "KEY_PLACEHOLDER_0",
            "KEY_PLACEHOLDER_1",
            "KEY_PLACEHOLDER_2",
            "KEY_PLACEHOLDER_3",
            "KEY_PLACEHOLDER_4",
            "KEY_PLACEHOLDER_5",
            "KEY_PLACEHOLDER_6",
            "KEY_PLACEHOLDER_7",
            "KEY_PLACEHOLDER_8",
            "KEY_PLACEHOLDER_9",
    };

    public static String getPrimaryKey() {
        return DeviceInfoFacade.getDeviceId();
    }

    public static String getZeroKey() {
        return "000";
    }

    /**
     * Computed fresh each call rather than cached: 90 + 444 = 534 with the default base.
     */
    public static int getAdjustedCode() {
        return baseCode + 444;
    }

    public static String getSecretKey() {
        return DeviceInfoFacade.getAndroidId();
    }

    public static String getSignKey() {
        return DeviceInfoFacade.getImei();
    }

    public static String getTokenKey() {
        return DeviceInfoFacade.getMacAddress();
    }

    public static String getDeviceKey() {
        return DeviceInfoFacade.getOaid();
    }

    public static String getClientKey() {
        return DeviceInfoFacade.getSerial();
    }

    public static String getAppKey() {
        return DeviceInfoFacade.getModel();
    }

    public static String getUserKey() {
        return DeviceInfoFacade.getBrand();
    }

    public static String getSaltKey() {
        return DeviceInfoFacade.getOsVersion();
    }

    public static int getVersionNumber() {
        return DeviceInfoFacade.getScreenDensity();
    }
}
