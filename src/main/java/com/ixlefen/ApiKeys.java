/*
 * Supplies key strings to callers. Most getters delegate to one AppKeyConfig accessor, three
 * return fixed literals, and getComposedKey joins three entries of AppKeyConfig.keys.
 */
package com.ixlefen;

public class ApiKeys {
    public static String getKeyPart1() {
        return AppKeyConfig.getPrimaryKey();
    }

    public static String getKeyPart3() {
        return AppKeyConfig.getSecretKey();
    }

    public static String getFixedPrefix() {
        return "KEYONE@";
    }

    public static String getFixedCode() {
        return "YOUR_FIXED_CODE";
    }

    public static String getFixedSecret() {
        return "YOUR_FIXED_SECRET";
    }

    public static String getKeyPart2() {
        return AppKeyConfig.getZeroKey();
    }

    public static String getComposedKey() {
        // Joins entries 2 and 5 with the entry at 5 plus the remainder of getAdjustedCode divided
        // by 10. Example: code 23 picks index 8, and code -3 gives remainder -3 and picks index 2.
        // Remainders up to 9 need keys to hold at least 15 entries.
        return AppKeyConfig.keys[2] +AppKeyConfig.keys[5]+ AppKeyConfig.keys[5+(AppKeyConfig.getAdjustedCode()% 10)];
    }

    public static String getKeyPart4() {
        return AppKeyConfig.getSignKey();
    }

    public static String getKeyPart5() {
        return AppKeyConfig.getTokenKey();
    }

    public static String getKeyPart6() {
        return AppKeyConfig.getDeviceKey();
    }

    public static String getKeyPart7() {
        return AppKeyConfig.getClientKey();
    }

    public static int getKeyIndex(){
        return AppKeyConfig.getVersionNumber();
    }

    public static String getKeyPart8() {
        return AppKeyConfig.getAppKey();
    }

    public static String getKeyPart9() {
        return AppKeyConfig.getUserKey();
    }

    public static String getKeyPart10() {
        return AppKeyConfig.getSaltKey();
    }
}
