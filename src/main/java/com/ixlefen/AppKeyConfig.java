package com.ixlefen;

public class AppKeyConfig {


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
        return AppInfoFacade2.getDeviceId();
    }

    public static String getZeroKey() {
        return "000";
    }

    public static int getAdjustedCode() {
        return baseCode + 444;
    }

    public static String getSecretKey() {
        return AppInfoFacade2.getAndroidId();
    }

    public static String getSignKey() {
        return AppInfoFacade2.getImei();
    }

    public static String getTokenKey() {
        return AppInfoFacade2.getMacAddress();
    }

    public static String getDeviceKey() {
        return AppInfoFacade2.getOaid();
    }

    public static String getClientKey() {
        return AppInfoFacade2.getSerial();
    }

    public static String getAppKey() {
        return AppInfoFacade2.getModel();
    }

    public static String getUserKey() {
        return AppInfoFacade2.getBrand();
    }

    public static String getSaltKey() {
        return AppInfoFacade2.getOsVersion();
    }

    public static int getVersionNumber() {
        return AppInfoFacade2.getScreenDensity();
    }
}
