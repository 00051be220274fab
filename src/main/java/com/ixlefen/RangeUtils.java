/*
 * Integer range helpers: one measures how far a value lies past a base, within a cap; the other
 * validates a copy span before it is used.
 */
package com.ixlefen;

public class RangeUtils {
    /**
     * The offset value - base is floored at 0 and capped at limit; for example, with base 10 and
     * limit 5, value 8 gives 0, value 12 gives 2 and value 30 gives 5.
     */
    public static int clampDistance(int base, int limit, int value) {
        return Math.min(Math.max(0, value - base), limit);
    }

    public static void checkCopyBounds(int srcOffset, int dstSize, int dstOffset, int length, int srcSize) {
        Preconditions3.checkArgument(length >= 0);
        Preconditions3.checkArgument(srcOffset >= 0);
        Preconditions3.checkArgument(dstOffset >= 0);
        Preconditions3.checkArgument(srcOffset + length <= srcSize);
        Preconditions3.checkArgument(dstOffset + length <= dstSize);
    }
}
