/*
 * Configures a BaseCodec from fixed lookup tables. Each table entry is produced by
 * TableBuilder.makeInt32 from eight small values. secondaryTable has 9 entries. primaryTable has
 * 32 entries: the first 16 hold mostly zeros with scattered small values, and the last 16 are
 * built entirely from 2s. The constructor wraps each table in a TableBuilder with the same four
 * leading arguments. It then passes them, together with the count 10, the ten-element zeroTable
 * and CompressionMode.DEFAULT, to the BaseCodec constructor.
 */
package com.ixlefen;

public class DecoderTableConfig extends BaseCodec {
    /**
     * The three arrays are public, static and not final, so every later construction reads
     * whatever contents they hold at that moment.
     */
    public static int[] secondaryTable = new int[]{TableBuilder.makeInt32(0, 3, 1, 0, 0, 0, 0, 0), TableBuilder.makeInt32(0, 0, 1, 1, 1, 1, 1, 1), TableBuilder.makeInt32(1, 1, 1, 1, 2, 2, 2, 2), TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 1, 1), TableBuilder.makeInt32(1, 5, 1, 1, 1, 4, 1, 1), TableBuilder.makeInt32(1, 1, 1, 6, 2, 1, 2, 1), TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 2, 2), TableBuilder.makeInt32(1, 1, 1, 2, 1, 1, 1, 1), TableBuilder.makeInt32(1, 1, 1, 1, 2, 1, 0, 0)};
    public static int[] primaryTable = new int[]{
            TableBuilder.makeInt32(2, 0, 0, 0, 0, 0, 0, 0), TableBuilder.makeInt32(0, 0, 0, 0, 0, 0, 2, 2),
            TableBuilder.makeInt32(0, 0, 0, 0, 0, 0, 0, 0), TableBuilder.makeInt32(0, 0, 0, 1, 0, 0, 0, 0),
            TableBuilder.makeInt32(0, 0, 0, 0, 7, 0, 0, 0), TableBuilder.makeInt32(3, 0, 0, 0, 0, 0, 0, 0),
            TableBuilder.makeInt32(0, 0, 0, 0, 0, 0, 0, 0), TableBuilder.makeInt32(0, 0, 0, 0, 0, 0, 0, 0),
            TableBuilder.makeInt32(6, 0, 4, 0, 8, 0, 0, 0), TableBuilder.makeInt32(0, 9, 5, 0, 0, 0, 0, 0),
            TableBuilder.makeInt32(0, 0, 0, 0, 0, 0, 0, 0), TableBuilder.makeInt32(0, 0, 0, 0, 0, 0, 0, 0),
            TableBuilder.makeInt32(0, 0, 0, 0, 0, 0, 0, 0), TableBuilder.makeInt32(0, 0, 0, 0, 0, 0, 0, 0),
            TableBuilder.makeInt32(0, 0, 0, 0, 0, 0, 0, 0), TableBuilder.makeInt32(0, 0, 0, 0, 0, 0, 0, 0),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2), TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2), TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2), TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2), TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2), TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2), TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2), TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2), TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2)};
    public static int[] zeroTable = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public DecoderTableConfig() {
        // The two builders differ only in the table they receive.
        super(new TableBuilder(3, 7, 2, 15, primaryTable), 10, new TableBuilder(3, 7, 2, 15, secondaryTable), zeroTable, CompressionMode.DEFAULT);
    }
}
