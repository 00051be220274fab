package com.ixlefen;

/** CountFormatter2 under the name its callers use, with the read count text of CommonUtils. */
public class CountFormatter extends CountFormatter2 {

    public static String formatCount(double count) {
        return formatCount((long) count);
    }

    public static double roundTo(double value, int digits, boolean roundUp) {
        return roundDouble(value, digits, roundUp);
    }

    public static String formatReadCount(long reads) {
        return CommonUtils.formatReadCount(reads);
    }
}
