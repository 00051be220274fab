/*
 * Holds one process-wide mutable int, starting at 0, read through getValue.
 */
package com.ixlefen;

public final class GlobalState {
    public static int value = 0;

    public static final int getValue() {
        return value;
    }
}
