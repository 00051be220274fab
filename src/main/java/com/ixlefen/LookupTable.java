/*
 * Holds one public static array of ten int codes, read by index; the class adds no methods.
 */
package com.ixlefen;

public final class LookupTable extends ItemTable {
    public static final int[] codeTable = new int[]{0, 11, 13, 14, 19, 25, 28, 21, 22, 26};
}
