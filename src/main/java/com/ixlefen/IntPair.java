/*
 * Mutable holder of two ints, built directly or through of, and read through the getters or the
 * public fields.
 */
package com.ixlefen;

public class IntPair {
    public int first;
    public int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public static IntPair of(int first, int second) {
        return new IntPair(first, second);
    }

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }
}
