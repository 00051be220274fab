package com.ixlefen;

/** DensityUtil2 under the name its Kotlin callers use, with their null-safe value helpers. */
public class DensityUtils3 extends DensityUtil2 {

    public static int valueOrZero(Integer value) {
        return value != null ? value : 0;
    }

    public static int unboxInt(Integer value) {
        return valueOrZero(value);
    }

    public static int orZero(Integer value) {
        return valueOrZero(value);
    }

    public static int safeCount(Integer value) {
        return valueOrZero(value);
    }

    public static String safeString(String value) {
        return value != null ? value : "";
    }

    public static String safeText(String value) {
        return safeString(value);
    }

    public static String formatText(String value) {
        return safeString(value);
    }

    public static String parseId(String value) {
        return safeString(value);
    }

    public static String toUserKey(String userId) {
        return safeString(userId);
    }

    public static String formatAdType(String adType) {
        return safeString(adType);
    }

    /** "male" or "female" as given, anything else null. */
    public static String normalizeSex(String sex) {
        return "male".equals(sex) || "female".equals(sex) ? sex : null;
    }

    /** "male" or "female" as given, anything else "". */
    public static String getSexTag(String sex) {
        return safeString(normalizeSex(sex));
    }
}
