/*
 * Process-wide mutable boolean flag that stays false until some code assigns it, and is read
 * through isEnabled.
 */
package com.ixlefen;

public class DebugFlags2 {
    public static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }
}
