package com.ixlefen;

/**
 * Phone settings of the sign-in forms: the zone code sent with a phone number, and the order of the
 * validation types (null: the caller starts with "smsAuth").
 */
public class PhoneZoneProvider {
    public static String zone = "86";
    public static String[] validationTypes;

    public static String getZone() {
        return zone;
    }

    public static String[] getValidationTypes() {
        return validationTypes;
    }
}
