package com.ixlefen;

/** NumberFormatUtil under the name its callers use, with their text checks. */
public class ContentTypeUtils extends NumberFormatUtil {

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /** A reader count, in 万 from ten thousand on. */
    public static String formatCount(int value) {
        return formatWan(value);
    }
}
