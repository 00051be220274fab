/*
 * Hands out nine values through static getters and keeps no state of its own. Seven are forwarded
 * from ConfigSource, one of them the int version code. The other two are fixed string literals
 * returned unchanged.
 */
package com.ixlefen;

public class SegmentProvider {
    public static String getSegmentA() {
        return ConfigSource.getConstantKey();
    }

    public static String getSegmentB() {
        return "52gggf-";
    }

    public static String getSegmentC() {
        return ConfigSource.getAppId();
    }

    public static String getSegmentD() {
        return "966";
    }

    public static String getSegmentE() {
        return ConfigSource.getChannelId();
    }

    public static String getSegmentF() {
        return ConfigSource.getDeviceKey();
    }

    public static String getSegmentG() {
        return ConfigSource.getAppSecret();
    }

    public static String getSegmentH() {
        return ConfigSource.getBuildTag();
    }

    public static int getSegmentI() {
        return ConfigSource.getVersionCode();
    }
}
