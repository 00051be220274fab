/*
 * Builds a BaseCodec from fixed lookup data held in three static arrays. Two TableBuilder
 * instances are made with the same parameters, one from lengthTable and one from distanceTable,
 * and both go to the BaseCodec constructor with slotTable and the TABLE_CODEC mode. Every instance
 * uses the same shared arrays.
 */
package com.ixlefen;

public class TableCodec extends BaseCodec {
   /**
    * Thirty-two ints, each produced by TableBuilder.makeInt32 from eight small values, so the
    * table is built from 256 arguments in all.
    */
   public static int[] lengthTable = new int[]{TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2), TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 0, 0),
         TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2), TableBuilder.makeInt32(2, 2, 2, 0, 2, 2, 2, 2), TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
         TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2), TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2), TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
         TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2), TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2), TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
         TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2), TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2), TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
         TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2), TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2), TableBuilder.makeInt32(0, 0, 0, 0, 0, 0, 0, 0),
         TableBuilder.makeInt32(0, 0, 0, 0, 0, 0, 6, 0), TableBuilder.makeInt32(0, 0, 0, 0, 0, 0, 0, 0), TableBuilder.makeInt32(0, 0, 0, 0, 0, 0, 0, 0),
         TableBuilder.makeInt32(0, 3, 4, 4, 4, 4, 4, 4), TableBuilder.makeInt32(5, 5, 1, 1, 1, 1, 1, 1), TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1),
         TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 1, 1), TableBuilder.makeInt32(1, 1, 3, 1, 3, 3, 3, 3), TableBuilder.makeInt32(3, 3, 3, 3, 3, 3, 3, 3),
         TableBuilder.makeInt32(3, 3, 3, 3, 3, 3, 3, 3), TableBuilder.makeInt32(3, 3, 3, 3, 3, 3, 3, 3), TableBuilder.makeInt32(3, 3, 3, 3, 3, 3, 3, 3),
         TableBuilder.makeInt32(3, 3, 3, 3, 3, 3, 3, 3), TableBuilder.makeInt32(3, 3, 3, 3, 3, 3, 3, 3), TableBuilder.makeInt32(3, 3, 3, 3, 3, 3, 3, 0)};
   /**
    * Six ints made the same way from eight values each, 48 arguments in all.
    */
   public static int[] distanceTable = new int[]{TableBuilder.makeInt32(1, 1, 0, 3, 3, 3, 4, 1), TableBuilder.makeInt32(1, 1, 1, 1, 1, 1, 2, 2),
         TableBuilder.makeInt32(2, 2, 2, 2, 2, 1, 0, 1), TableBuilder.makeInt32(0, 0, 0, 1, 1, 1, 1, 1), TableBuilder.makeInt32(5, 1, 1, 1, 0, 1, 0, 0),
         TableBuilder.makeInt32(0, 1, 0, 0, 0, 0, 0, 0)};
   /**
    * Seven plain ints passed to BaseCodec as they stand, not packed through makeInt32.
    */
   public static int[] slotTable = new int[]{0, 0, 1, 2, 2, 2, 3};

   public TableCodec() {
      // Both builders get identical parameters and differ only in their table; the 7 passed
      // alongside the first builder is used by BaseCodec.
      super(new TableBuilder(3, 7, 2, 15, lengthTable), 7, new TableBuilder(3, 7, 2, 15, distanceTable), slotTable, CompressionMode.TABLE_CODEC);
   }
}
