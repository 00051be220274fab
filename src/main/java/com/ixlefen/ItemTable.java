package com.ixlefen;

public class ItemTable {
    /** The start and end guard: three single-width modules. */
    public static final int[] items = {1, 1, 1};
}
