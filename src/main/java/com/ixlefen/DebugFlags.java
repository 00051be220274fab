/*
 * Reads the kotlinx.coroutines debug properties once, at class initialization, into constants that
 * the getters expose.
 */
package com.ixlefen;

import java.util.concurrent.atomic.AtomicLong;

public final class DebugFlags {
    public static final boolean assertionsEnabled = false;
    public static final boolean debugEnabled;
    public static final AtomicLong debugIdCounter;
    public static final boolean stackTraceRecoveryEnabled;

    static {
        String property = SystemProperties.get("kotlinx.coroutines.debug");
        boolean enabled;
        if (property == null) {
            enabled = false;
        } else {
            // "auto" and "off" leave debugging off and "on" turns it on; any unlisted value
            // throws, which makes class initialization fail.
            switch (property) {
                case "auto":
                case "off":
                    enabled = false;
                    break;
                case "on":
                case "":
                    enabled = true;
                    break;
                default:
                    throw new IllegalStateException("System property 'kotlinx.coroutines.debug' has unrecognized value '" + property + "'");
            }
        }
        debugEnabled = enabled;
        // Needs debugging on, and the recovery property counts as true when absent: debug "on"
        // with recovery unset gives true, while debug "off" always gives false.
        stackTraceRecoveryEnabled = enabled && SystemProperties.getBoolean("kotlinx.coroutines.stacktrace.recovery", true);
        debugIdCounter = new AtomicLong(0L);
    }

    public static final boolean getAssertionsEnabled() {
        return assertionsEnabled;
    }

    public static final AtomicLong getDebugIdCounter() {
        return debugIdCounter;
    }

    public static final boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static final boolean isStackTraceRecoveryEnabled() {
        return stackTraceRecoveryEnabled;
    }
}
