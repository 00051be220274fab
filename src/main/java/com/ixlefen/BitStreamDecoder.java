/*
 * Builds a decoder-mode BaseCodec from two packed lookup tables and a slot map, all held as public
 * static arrays. Each table row is assembled by TableBuilder.makeInt32 from eight small values,
 * and the constructor passes both tables, with fixed parameters, to new TableBuilder instances
 * before handing them and slotMap to the superclass.
 */
package com.ixlefen;

public class BitStreamDecoder extends BaseCodec {
    public BitStreamDecoder() {
        // Each constructor call builds two new TableBuilder objects around the same shared tableA
        // and tableB arrays, so any change to those static arrays is seen by every decoder built
        // later.
        super(new TableBuilder(3, 7, 2, 15, tableA),
                16, new TableBuilder(3, 7, 2, 15, tableB), slotMap, CompressionMode.DECODER_MODEL);
    }

    /**
     * 32 packed rows of eight values each; they are passed only to the first TableBuilder.
     */
    public static int[] tableA = new int[]{
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 0, 0),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 0, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(2, 2, 2, 2, 3, 3, 3, 3),
            TableBuilder.makeInt32(4, 4, 4, 4, 4, 4, 4, 4),
            TableBuilder.makeInt32(4, 4, 4, 4, 4, 4, 4, 4),
            TableBuilder.makeInt32(4, 4, 4, 4, 4, 4, 4, 4),
            TableBuilder.makeInt32(5, 5, 5, 5, 5, 5, 5, 5),
            TableBuilder.makeInt32(5, 5, 5, 5, 5, 5, 5, 5),
            TableBuilder.makeInt32(5, 5, 5, 5, 5, 5, 5, 5),
            TableBuilder.makeInt32(5, 5, 5, 5, 5, 5, 5, 5),
            TableBuilder.makeInt32(0, 0, 6, 6, 6, 6, 6, 6),
            TableBuilder.makeInt32(6, 6, 6, 6, 6, 6, 6, 6),
            TableBuilder.makeInt32(6, 6, 6, 6, 6, 6, 6, 6),
            TableBuilder.makeInt32(6, 6, 6, 6, 6, 6, 6, 6),
            TableBuilder.makeInt32(7, 8, 8, 8, 8, 8, 8, 8),
            TableBuilder.makeInt32(8, 8, 8, 8, 8, 9, 8, 8),
            TableBuilder.makeInt32(10, 11, 11, 11, 11, 11, 11, 11),
            TableBuilder.makeInt32(12, 13, 13, 13, 14, 15, 0, 0),
    };
    /**
     * 26 packed rows of eight values each; they are passed only to the second TableBuilder.
     */
    public static int[] tableB = new int[]{
            TableBuilder.makeInt32(1, 0, 1, 1, 1, 1, 12, 10),
            TableBuilder.makeInt32(9, 11, 8, 7, 6, 5, 4, 3),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(1, 1, 5, 5, 5, 5, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 5, 5, 5, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 7, 7, 7, 7, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 7, 7, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 9, 9, 9, 9, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 9, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 12, 12, 12, 12, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 12, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 12, 12, 12, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 0, 0, 0, 0, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
    };
    /**
     * Sixteen entries with values from 0 to 6, passed to BaseCodec alongside the two tables.
     */
    public static int[] slotMap = new int[]{0, 1, 0, 0, 0, 0, 2, 3, 3, 3, 4, 4, 5, 5, 6, 6};

}
