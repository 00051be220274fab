/*
 * Throws IllegalArgumentException when the check fails, with the message format filled in by the
 * boxed long value.
 */
package com.ixlefen;

public class Preconditions5 {
    public static void checkArgument(boolean expression, String messageFormat, long value) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(messageFormat, Long.valueOf(value)));
        }
    }
}
