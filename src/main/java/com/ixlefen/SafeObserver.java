package com.ixlefen;

/**
 * Reads the status bits a producer passes with each result: bit 1 marks the last result, the
 * others are flags.
 */
public class SafeObserver {
    public static final int IS_LAST = 1;

    public static boolean isFinalStatus(int status) {
        return (status & IS_LAST) == IS_LAST;
    }

    public static boolean isNotFinalStatus(int status) {
        return !isFinalStatus(status);
    }

    public static boolean hasAnyFlag(int status, int flags) {
        return (status & flags) != 0;
    }
}
