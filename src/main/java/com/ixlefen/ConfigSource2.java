/*
 * Extends WebCallback with an int-keyed flag check and a formatter that takes a format string and
 * two ints.
 */
package com.ixlefen;

public interface ConfigSource2 extends WebCallback {
    boolean isFlagEnabled(int set);

    String getFormattedValue(String format, int arg, int arg1);

}
