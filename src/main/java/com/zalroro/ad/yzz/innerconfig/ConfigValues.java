/*
 * Carries one static String field, null until some code assigns it.
 */
package com.zalroro.ad.yzz.innerconfig;

public class ConfigValues {
    public static String value;

    public ConfigValues() {
    }
}
