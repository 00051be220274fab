/*
 * Supplies BaseCodec with a fixed configuration: a packed class table, a class count of six, a
 * packed transition table and a per-class shift array, tagged with CompressionMode.CODEC2. The
 * arrays are public, static and mutable, so a change to any of them affects every instance built
 * afterwards.
 */
package com.ixlefen;

/**
 * Table-driven model built from a packed class table, six classes,
 * a packed transition table and a per-class value table.
 */
public class ConvolutionalCodec2 extends BaseCodec {
	/**
	 * Thirty-two ints, each packing eight small values through makeInt32, so 256 values in all;
	 * those shown range from 0 to 4.
	 */
	public static int tableA[] = {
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
		TableBuilder.makeInt32(3, 3, 3, 3, 3, 3, 3, 3),
		TableBuilder.makeInt32(3, 3, 3, 3, 3, 3, 3, 3),
		TableBuilder.makeInt32(3, 3, 3, 3, 3, 3, 3, 3),
		TableBuilder.makeInt32(3, 3, 3, 3, 3, 3, 3, 3),
		TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
		TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
		TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
		TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
		TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
		TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
		TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
		TableBuilder.makeInt32(2, 2, 2, 2, 2, 2, 2, 2),
		TableBuilder.makeInt32(3, 3, 3, 3, 3, 3, 3, 3),
		TableBuilder.makeInt32(3, 3, 3, 3, 3, 4, 4, 4),
		TableBuilder.makeInt32(4, 4, 4, 4, 4, 4, 4, 4),
		TableBuilder.makeInt32(4, 4, 4, 4, 4, 0, 0, 0)
	};
	
	/**
	 * Three ints of eight packed values each, 24 values in all.
	 */
	public static int tableB[] = {
		TableBuilder.makeInt32(1, 0, 0, 3, 1, 1, 1, 1),
		TableBuilder.makeInt32(1, 1, 1, 1, 2, 2, 2, 2),
		TableBuilder.makeInt32(2, 2, 1, 1, 0, 0, 0, 0),
	};
	
	/**
	 * Six entries, one per class, matching the class count of 6 passed to the superclass.
	 */
	public static int shifts[] = { 0, 1, 1, 2, 0, 0 };
	
	public ConvolutionalCodec2() {
		// Both builders get the same four parameters and differ only in the table they wrap.
		super(new TableBuilder(3, 7, 2, 0x0F, ConvolutionalCodec2.tableA),
			6,
			new TableBuilder(3, 7, 2, 0x0F, ConvolutionalCodec2.tableB),
			ConvolutionalCodec2.shifts,
			CompressionMode.CODEC2);
	}
}
