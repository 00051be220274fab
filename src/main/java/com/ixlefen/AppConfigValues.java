package com.ixlefen;

/** The app's configured key values; each is null until the app's configuration sets it. */
public final class AppConfigValues {
    public static String primaryKey;
    public static String secondaryKey;
    public static String tertiaryKey;
    public static String quaternaryKey;
    public static String quinaryKey;
    public static String senaryKey;
    public static String septenaryKey;
    public static String octonaryKey;
    public static int nonaryCount;

    public static String getPrimaryKey() {
        return primaryKey;
    }

    public static String getSecondaryKey() {
        return secondaryKey;
    }

    public static String getTertiaryKey() {
        return tertiaryKey;
    }

    public static String getQuaternaryKey() {
        return quaternaryKey;
    }

    public static String getQuinaryKey() {
        return quinaryKey;
    }

    public static String getSenaryKey() {
        return senaryKey;
    }

    public static String getSeptenaryKey() {
        return septenaryKey;
    }

    public static String getOctonaryKey() {
        return octonaryKey;
    }

    public static int getNonaryCount() {
        return nonaryCount;
    }
}
