/*
 * Feeds BaseCodec a fixed set of lookup data. transitionTable and charClassTable are each wrapped
 * in a TableBuilder built with parameters 3, 7, 2 and 15, alongside stateWidths, the count 7 and
 * CompressionMode.requestPrice. The arrays are static and public, so every instance wraps the same
 * arrays and any change to them reaches all instances.
 */
package com.ixlefen;

/**
 * 状态转移表、字符类别表与各状态宽度
 */
public class TrellisCodec extends BaseCodec {
    /**
     * Thirty-two makeInt32 rows of eight values each, 256 values in all, which matches the number
     * of unsigned byte values. Each call folds its eight values into a single int element.
     */
    public static int transitionTable[] = {
            TableBuilder.makeInt32(1,1,1,1,1,1,1,1),
            TableBuilder.makeInt32(1,1,1,1,1,1,0,0),
            TableBuilder.makeInt32(1,1,1,1,1,1,1,1),
            TableBuilder.makeInt32(1,1,1,0,1,1,1,1),
            TableBuilder.makeInt32(1,1,1,1,1,1,1,1),
            TableBuilder.makeInt32(1,1,1,1,1,1,1,1),
            TableBuilder.makeInt32(3,3,3,3,3,3,3,3),
            TableBuilder.makeInt32(3,3,1,1,1,1,1,1),

            TableBuilder.makeInt32(2,2,2,2,2,2,2,2),
            TableBuilder.makeInt32(2,2,2,2,2,2,2,2),
            TableBuilder.makeInt32(2,2,2,2,2,2,2,2),
            TableBuilder.makeInt32(2,2,2,2,2,2,2,2),
            TableBuilder.makeInt32(2,2,2,2,2,2,2,2),
            TableBuilder.makeInt32(2,2,2,2,2,2,2,2),
            TableBuilder.makeInt32(2,2,2,2,2,2,2,2),
            TableBuilder.makeInt32(2,2,2,2,2,2,2,4),
            TableBuilder.makeInt32(5,6,6,6,6,6,6,6),

            TableBuilder.makeInt32(6,6,6,6,6,6,6,6),
            TableBuilder.makeInt32(6,6,6,6,6,6,6,6),
            TableBuilder.makeInt32(6,6,6,6,6,6,6,6),
            TableBuilder.makeInt32(6,6,6,6,6,6,6,6),
            TableBuilder.makeInt32(6,6,6,6,6,6,6,6),
            TableBuilder.makeInt32(6,6,6,6,6,6,6,6),
            TableBuilder.makeInt32(6,6,6,6,6,6,6,6),
            TableBuilder.makeInt32(6,6,6,6,6,6,6,6),
            TableBuilder.makeInt32(6,6,6,6,6,6,6,6),
            TableBuilder.makeInt32(6,6,6,6,6,6,6,6),
            TableBuilder.makeInt32(6,6,6,6,6,6,6,6),
            TableBuilder.makeInt32(6,6,6,6,6,6,6,6),
            TableBuilder.makeInt32(6,6,6,6,6,6,6,6),
            TableBuilder.makeInt32(6,6,6,6,6,6,6,6),
            TableBuilder.makeInt32(6,6,6,6,6,6,6,0),

    };

    /**
     * Six packed rows, 48 values in all, read through a TableBuilder with the same parameters as
     * transitionTable.
     */
    public static int charClassTable[] = {
            TableBuilder.makeInt32(1,0,0,0,0,0,3,1),
            TableBuilder.makeInt32(1,1,1,1,1,1,2,2),
            TableBuilder.makeInt32(2,2,2,2,2,1,1,0),
            TableBuilder.makeInt32(4,1,0,0,1,1,1,1),
            TableBuilder.makeInt32(1,1,5,1,1,1,2,1),
            TableBuilder.makeInt32(1,1,0,0,0,0,0,0),
    };

    /**
     * Seven entries, matching the 7 passed to each TableBuilder and to BaseCodec.
     */
    public static int[] stateWidths = {
           0, 1, 1, 1, 1, 1, 2,
    };

    public TrellisCodec(){
        // Both builders receive identical parameters and differ only in the array they wrap.
        super(new TableBuilder(3, 7, 2, 15, transitionTable), 7, new TableBuilder(3, 7, 2, 15,charClassTable), stateWidths, CompressionMode.requestPrice);
    }
}
