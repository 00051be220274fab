/*
 * Holds four int constants, 0 to 3, and static getters; getFirst returns 2, getSecond 0, getThird
 * 1 and getLast 3.
 */
package com.ixlefen;

public final class ReadPageParams {
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int LAST = 3;

    public static final int getFirst() {
        return THIRD;
    }

    public static final int getSecond() {
        return FIRST;
    }

    public static final int getThird() {
        return SECOND;
    }

    public static final int getLast() {
        return LAST;
    }
}
