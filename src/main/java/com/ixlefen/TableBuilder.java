/*
 * Packs small values into ints and looks them up by code point: the high bits of the code point
 * pick an int in data, and the low bits pick a field inside that int.
 */
package com.ixlefen;

public class TableBuilder {
    public int[] data;
    public int indexShift;
    public int offsetMask;
    public int valueBitSize;
    public int valueMask;

    public TableBuilder(int indexShift, int offsetMask, int valueBitSize, int valueMask, int[] data) {
        this.indexShift = indexShift;
        this.offsetMask = offsetMask;
        this.valueBitSize = valueBitSize;
        this.valueMask = valueMask;
        this.data = data;
    }

    /**
     * Two 16-bit halves, a0 low; any bits of a0 above 15 overlap a1's half.
     */
    public static int makeInt16(int a0, int a1) {
        return a0 | (a1 << 16);
    }

    public static int makeInt32(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7) {
        // Eight 4-bit fields, a0 in the lowest nibble; an input above 15 spills into the next
        // field.
        return (a1 << 4) | a0 | (a2 << 8) | (a3 << 12) | (a4 << 16) | (a5 << 20) | (a6 << 24) | (a7 << 28);
    }

    public static int makeInt64(int a0, int a1, int a2, int a3) {
        return makeInt16(a0 | (a1 << 8), a2 | (a3 << 8));
    }

    public int getValue(int codePoint) {
        int initTableValue = this.data[codePoint >> this.indexShift];
        // Example with indexShift 3, offsetMask 7, valueBitSize 2 and valueMask 15: code point 10
        // reads data[1], shifts right by 2 << 2 = 8 and keeps 4 bits, giving the a2 nibble of a
        // makeInt32 value.
        return (initTableValue >> ((codePoint & this.offsetMask) << this.valueBitSize)) & this.valueMask;
    }
}
