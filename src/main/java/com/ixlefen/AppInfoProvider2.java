/*
 * Gives static access to a set of configuration strings and a count, each read through
 * AppConfigValues at call time, plus one fixed code that no configuration affects.
 */
package com.ixlefen;

public class AppInfoProvider2 {
    public static String getPrimaryKey() {
        return AppConfigValues.getPrimaryKey();
    }

    public static String getSecondaryKey() {
        return AppConfigValues.getSecondaryKey();
    }

    public static int getNonaryCount() {
        return AppConfigValues.getNonaryCount();
    }

    /**
     * Returns a string literal rather than delegating, so it stays the same whatever
     * AppConfigValues holds.
     */
    public static String getFixedCode() {
        return "888";
    }

    public static String getTertiaryKey() {
        return AppConfigValues.getTertiaryKey();
    }

    public static String getQuaternaryKey() {
        return AppConfigValues.getQuaternaryKey();
    }

    public static String getQuinaryKey() {
        return AppConfigValues.getQuinaryKey();
    }

    public static String getSenaryKey() {
        return AppConfigValues.getSenaryKey();
    }

    public static String getSeptenaryKey() {
        return AppConfigValues.getSeptenaryKey();
    }

    public static String getOctonaryKey() {
        return AppConfigValues.getOctonaryKey();
    }
}
