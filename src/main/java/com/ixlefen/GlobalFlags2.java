/*
 * Holds one process-wide boolean switch, true by default, read and written through static methods.
 */
package com.ixlefen;

public class GlobalFlags2 {
    public static boolean enabled = true;

    public static boolean getEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        GlobalFlags2.enabled = enabled;
    }
}
