/*
 * Supplies a fixed configuration to BaseCodec through the no-argument constructor: two
 * TableBuilder instances over the static int tables, the count 5, a five-entry pattern array and
 * CompressionMode.STANDARD. The class keeps no state of its own beyond these public static arrays.
 * They are not final, so any code can reassign or change them before a ConvCodeConfig is built.
 */
package com.ixlefen;

public class ConvCodeConfig extends BaseCodec {
    /**
     * Thirty-two packed entries, each made by TableBuilder.makeInt32 from eight small values and
     * laid out in groups of 8, 8, 4 and 12 rows.
     */
    public static int[] codewordTable = {
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 0, 0),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 0, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),

            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
            TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 1),

            TableBuilder.makeInt32(4, 4, 4, 4, 4, 4, 4, 4),
            TableBuilder.makeInt32(4, 4, 4, 4, 4, 4, 4, 4),
            TableBuilder.makeInt32(4, 4, 4, 4, 4, 4, 4, 4),
            TableBuilder.makeInt32(4, 4, 4, 4, 4, 4, 4, 4),

            TableBuilder.makeInt32(4, 3, 3, 3, 3, 3, 3, 3),
            TableBuilder.makeInt32(3, 3, 3, 3, 3, 3, 3, 3),
            TableBuilder.makeInt32(3, 3, 3, 3, 3, 3, 3, 3),
            TableBuilder.makeInt32(3, 3, 3, 3, 3, 3, 3, 3),
            TableBuilder.makeInt32(3, 3, 3, 3, 3, 3, 3, 3),
            TableBuilder.makeInt32(3, 3, 3, 3, 3, 3, 3, 3),
            TableBuilder.makeInt32(3, 3, 3, 3, 3, 3, 3, 3),
            TableBuilder.makeInt32(3, 3, 3, 3, 3, 3, 3, 3),
            TableBuilder.makeInt32(3, 3, 3, 3, 3, 3, 3, 3),
            TableBuilder.makeInt32(3, 3, 3, 3, 3, 3, 3, 3),
            TableBuilder.makeInt32(3, 3, 3, 3, 3, 3, 3, 3),
            TableBuilder.makeInt32(3, 3, 3, 3, 3, 3, 3, 0),
    };
    /**
     * Three packed entries built the same way, wrapped in the second TableBuilder.
     */
    public static int[] polynomialTable = {
            TableBuilder.makeInt32(1, 0, 0, 3, 1, 1, 1, 1),
            TableBuilder.makeInt32(1, 1, 2, 2, 2, 2, 2, 1),
            TableBuilder.makeInt32(1, 0, 0, 0, 0, 0, 0, 0), };
    /**
     * Five values passed unchanged as the fourth constructor argument.
     */
    public static int[] puncturePattern = {0, 1, 1, 2, 0 };
    public ConvCodeConfig() {
        // Both TableBuilder instances get the same leading arguments (3, 7, 2, 15) and differ only
        // in the table they wrap.
        super(new TableBuilder(3, 7, 2, 15, codewordTable),
                5,
                new TableBuilder(3, 7, 2, 15, polynomialTable),
                puncturePattern,
                CompressionMode.STANDARD);
    }
}
