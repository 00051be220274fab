/*
 * Gives device-identity getters readable names by returning, as is, the value of one
 * AppInfoProvider2 accessor each. The pairing is fixed only here: for example, getDeviceId reads
 * getPrimaryKey, getImei reads getFixedCode and getOaid reads getQuaternaryKey.
 */
package com.ixlefen;

public class DeviceInfoFacade {
    public static String getDeviceId() {
        return AppInfoProvider2.getPrimaryKey();
    }

    public static String getAndroidId() {
        return AppInfoProvider2.getSecondaryKey();
    }

    public static String getImei() {
        return AppInfoProvider2.getFixedCode();
    }

    public static String getMacAddress() {
        return AppInfoProvider2.getTertiaryKey();
    }

    public static String getOaid() {
        return AppInfoProvider2.getQuaternaryKey();
    }

    public static String getSerial() {
        return AppInfoProvider2.getQuinaryKey();
    }

    public static String getModel() {
        return AppInfoProvider2.getSenaryKey();
    }

    public static String getBrand() {
        return AppInfoProvider2.getSeptenaryKey();
    }

    public static String getOsVersion() {
        return AppInfoProvider2.getOctonaryKey();
    }

    /**
     * The only getter that returns an int, taken from getNonaryCount.
     */
    public static int getScreenDensity() {
        return AppInfoProvider2.getNonaryCount();
    }
}
