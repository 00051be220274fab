package com.ixlefen;

/**
 * Checks a range of an array before it is read or written.
 */
public final class BoundsChecks {

    public static void checkOffsetAndCount(int arrayLength, int offset, int count) {
        if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException("length=" + arrayLength + "; offset=" + offset
                    + "; count=" + count);
        }
    }
}
