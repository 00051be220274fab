/*
 * Holds height rows of ByteBlock, each sized (width + 4) * 17 + 1 and filled one at a time after
 * startRow moves currentRow up from -1. getScaledMatrix expands the rows into a matrix width * 17
 * * xScale wide and height * yScale tall, flipped vertically.
 */
package com.ixlefen;

import java.lang.reflect.Array;

public final class VersionBlockTable {
    public final ByteBlock[] rows;
    public final int width;
    public final int height;
    public int currentRow;

    public VersionBlockTable(int height, int width) {
        this.rows = new ByteBlock[height];
        int length = this.rows.length;
        for (int row = 0; row < length; row++) {
            this.rows[row] = new ByteBlock(((width + 4) * 17) + 1);
        }
        this.width = width * 17;
        this.height = height;
        this.currentRow = -1;
    }

    /**
     * startRow must have been called at least once, or index -1 throws.
     */
    public ByteBlock getCurrentRow() {
        return this.rows[this.currentRow];
    }

    public byte[][] getScaledMatrix(int xScale, int yScale) {
        byte[][] matrix = (byte[][]) Array.newInstance(Byte.TYPE, this.height * yScale, this.width * xScale);
        int rowCount = this.height * yScale;
        for (int row = 0; row < rowCount; row++) {
            // The first source rows land at the bottom: with height 2 and yScale 3, matrix rows 5,
            // 4 and 3 all come from source row 0.
            matrix[(rowCount - row) - 1] = this.rows[row / yScale].getScaledRow(xScale);
        }
        return matrix;
    }

    public void startRow() {
        this.currentRow++;
    }
}
