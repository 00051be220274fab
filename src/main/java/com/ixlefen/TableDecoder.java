/*
 * Configures a BaseCodec and adds no behavior of its own. The constructor passes two TableBuilder
 * objects built over the static CONTEXT_TABLE and DISTANCE_TABLE arrays, together with the number
 * 9, the PADDING array and CompressionMode.DEFAULT_MODE. Both builders get the same four leading
 * arguments, 3, 7, 2 and 15, and differ only in the table of packed rows passed last. All decoding
 * work is left to BaseCodec and TableBuilder.
 */
package com.ixlefen;

public class TableDecoder extends BaseCodec {

    /**
     * 32 rows, each packing eight values with TableBuilder.makeInt32. Rows 16 to 31 are identical.
     */
    public static int[] CONTEXT_TABLE = {
            TableBuilder.makeInt32(2, 0, 0, 0, 0, 0, 0, 0),
            TableBuilder.makeInt32(0, 0, 0, 0, 0, 0, 0, 0),
            TableBuilder.makeInt32(0, 0, 0, 0, 0, 0, 0, 0),
            TableBuilder.makeInt32(0, 0, 0, 1, 0, 0, 0, 0),
            TableBuilder.makeInt32(0, 0, 0, 0, 0, 0, 0, 0),
            TableBuilder.makeInt32(0, 3, 0, 0, 0, 0, 0, 0),
            TableBuilder.makeInt32(0, 0, 0, 0, 0, 0, 0, 0),
            TableBuilder.makeInt32(0, 0, 0, 0, 0, 0, 0, 0),
            TableBuilder.makeInt32(0, 0, 0, 4, 0, 0, 0, 0),
            TableBuilder.makeInt32(0, 0, 0, 0, 0, 0, 0, 0),
            TableBuilder.makeInt32(0, 0, 0, 0, 0, 0, 0, 0),
            TableBuilder.makeInt32(0, 0, 0, 0, 0, 0, 0, 0),
            TableBuilder.makeInt32(0, 0, 0, 0, 0, 0, 0, 0),
            TableBuilder.makeInt32(0, 0, 0, 0, 0, 0, 0, 0),
            TableBuilder.makeInt32(0, 0, 0, 0, 0, 0, 0, 0),
            TableBuilder.makeInt32(0, 0, 0, 0, 0, 0, 0, 0),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
    };

    /**
     * Eight rows, each packing eight values with TableBuilder.makeInt32.
     */
    public static int[] DISTANCE_TABLE = {
            TableBuilder.makeInt32(0, 3, 1, 0, 0, 0, 0, 0),
            TableBuilder.makeInt32(0, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 1, 1, 1, 4, 1),
            TableBuilder.makeInt32(1, 1, 1, 2, 1, 1, 1, 1),
            TableBuilder.makeInt32(5, 6, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 2, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 2, 1, 0),
    };

    /**
     * Nine zero entries, the same count as the 9 passed just before PADDING in the constructor
     * call.
     */
    public static int[] PADDING = {
            0, 0, 0, 0, 0, 0, 0, 0, 0
    };

    /**
     * Takes no arguments, so every TableDecoder is configured identically from the same static
     * arrays.
     */
    public TableDecoder() {
        // Each construction builds two new TableBuilder objects. Since the tables are static and
        // not final, every instance refers to the same arrays, and reassigning a field changes
        // what later constructions receive.
        super(new TableBuilder(3, 7, 2, 15, CONTEXT_TABLE), 9, new TableBuilder(3, 7, 2, 15, DISTANCE_TABLE), PADDING, CompressionMode.DEFAULT_MODE);
    }
}
