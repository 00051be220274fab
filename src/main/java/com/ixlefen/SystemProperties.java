package com.ixlefen;

/**
 * Reads JVM system properties; a property that may not be read counts as unset.
 */
public final class SystemProperties {

    public static String get(String name) {
        try {
            return System.getProperty(name);
        } catch (SecurityException e) {
            return null;
        }
    }

    public static boolean getBoolean(String name, boolean defaultValue) {
        String value = get(name);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
