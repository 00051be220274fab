/*
 * Lays codewords into a width-by-height grid of modules, where each char of text is one codeword
 * and its low eight bits fill eight modules. placeAllData sweeps the grid in alternating up-right
 * and down-left diagonals and places an eight-module block at each unset anchor, adding special
 * corner shapes at fixed points chosen by the grid size. placeBit wraps coordinates that fall
 * outside the grid and setModule stores the bit.
 */
package com.ixlefen;

import java.util.Arrays;

public class QrMatrixBuilder {

    public final CharSequence text;
    public final int width;
    public final int height;
    /**
     * One byte per module in row-major order at index y*width+x: 1 is dark, 0 is light and -1
     * means no codeword has filled it yet.
     */
    public final byte[] modules;

    public QrMatrixBuilder(CharSequence text, int width, int height) {
        this.text = text;
        this.width = width;
        this.height = height;
        this.modules = new byte[width * height];
        Arrays.fill(this.modules, (byte) -1);
    }

    /**
     * Corner shape used when the sweep reaches y == height, x == 0; bit 1, the codeword's highest
     * bit, goes to the bottom-left.
     */
    public final void placeCorner1(final int index) {
        placeBit(height - 1, 0, index, 1);
        placeBit(height - 1, 1, index, 2);
        placeBit(height - 1, 2, index, 3);
        placeBit(0, width - 2, index, 4);
        placeBit(0, width - 1, index, 5);
        placeBit(1, width - 1, index, 6);
        placeBit(2, width - 1, index, 7);
        placeBit(3, width - 1, index, 8);
    }

    public final void placeCorner2(final int index) {
        placeBit(height - 3, 0, index, 1);
        placeBit(height - 2, 0, index, 2);
        placeBit(height - 1, 0, index, 3);
        placeBit(0, width - 4, index, 4);
        placeBit(0, width - 3, index, 5);
        placeBit(0, width - 2, index, 6);
        placeBit(0, width - 1, index, 7);
        placeBit(1, width - 1, index, 8);
    }

    public final void placeCorner3(int index) {
        placeBit(height - 3, 0, index, 1);
        placeBit(height - 2, 0, index, 2);
        placeBit(height - 1, 0, index, 3);
        placeBit(0, width - 2, index, 4);
        placeBit(0, width - 1, index, 5);
        placeBit(1, width - 1, index, 6);
        placeBit(2, width - 1, index, 7);
        placeBit(3, width - 1, index, 8);
    }

    public final void placeCorner4(int index) {
        placeBit(height - 1, 0, index, 1);
        placeBit(height - 1, width - 1, index, 2);
        placeBit(0, width - 3, index, 3);
        placeBit(0, width - 2, index, 4);
        placeBit(0, width - 1, index, 5);
        placeBit(1, width - 3, index, 6);
        placeBit(1, width - 2, index, 7);
        placeBit(1, width - 1, index, 8);
    }

    /**
     * Only 1 counts as dark, so an unset module (-1) also reads as not dark.
     */
    public final boolean isDark(int x, int y) {
        return modules[y * width + x] == 1;
    }

    public final boolean isSet(int x, int y) {
        return modules[y * width + x] >= 0;
    }

    // Writes one bit of the codeword at index; positions outside the matrix wrap around.
    public final void placeBit(int y, int x, int index, int bit) {
        // A row above the top moves to the bottom and shifts x. For example, with height 10, y -1
        // becomes 9 and x shifts by 4 - 14 % 8 = -2, which the x check below may wrap again.
        if (y < 0) {
            y += height;
            x += 4 - (height + 4) % 8;
        }

        if (x < 0) {
            x += width;
            y += 4 - (width + 4) % 8;
        }

        // The mask 1 << (8 - bit) makes bit 1 test 0x80 and bit 8 test 0x01. text must hold at
        // least as many chars as placements, or charAt throws.
        setModule(x, y, (text.charAt(index) & (1 << (8 - bit))) != 0);
    }

    // Walks the matrix diagonally, placing each codeword in turn.
    public final void placeAllData() {
        // The sweep starts at row 4, column 0, and index rises once per placed shape, so placement
        // order is codeword order.
        int x = 0;
        int y = 4;
        int index = 0;
        do {
            // Each corner shape fires only at its exact sweep position and width condition; for
            // example, placeCorner3 needs width % 8 == 4.
            if (y == height && x == 0) {
                placeCorner1(index++);
            }
            if (y == height - 2 && x == 0 && width % 4 != 0) {
                placeCorner2(index++);
            }
            if (y == height - 2 && x == 0 && width % 8 == 4) {
                placeCorner3(index++);
            }
            if (y == height + 4 && x == 2 && width % 8 == 0) {
                placeCorner4(index++);
            }

            // Up-right diagonal: a block is placed only where the anchor is inside the grid and
            // still unset, so modules already filled by corner shapes are skipped.
            do {
                if (y < height && x >= 0 && !isSet(x, y)) {
                    placeDataBlock(y, x, index++);
                }
                y -= 2;
                x += 2;
            } while (y >= 0 && x < width);

            // Moves to the start of the down-left diagonal, one row down and three columns right.
            y++;
            x += 3;

            do {
                if (y >= 0 && x < width && !isSet(x, y)) {
                    placeDataBlock(y, x, index++);
                }
                y += 2;
                x -= 2;
            } while (y < height && x >= 0);

            // The next up-right diagonal starts three rows down and one column right; the loop
            // ends once both y and x are past the grid.
            y += 3;
            x++;
        } while (y < height || x < width);

        // If the bottom-right module is still untouched, it and its up-left diagonal neighbour are
        // both set dark.
        if (!isSet(width - 1, height - 1)) {
            setModule(width - 1, height - 1, true);
            setModule(width - 2, height - 2, true);
        }
    }

    public final void setModule(int x, int y, boolean dark) {
        modules[y * width + x] = dark ? (byte) 1 : (byte) 0;
    }

    /**
     * The block is anchored at (x, y) as its bottom-right module: two modules from row y-2 and
     * three each from rows y-1 and y, highest bit first.
     */
    public final void placeDataBlock(int y, int x, int index) {
        placeBit(y - 2, x - 2, index, 1);
        placeBit(y - 2, x - 1, index, 2);
        placeBit(y - 1, x - 2, index, 3);
        placeBit(y - 1, x - 1, index, 4);
        placeBit(y - 1, x, index, 5);
        placeBit(y, x - 2, index, 6);
        placeBit(y, x - 1, index, 7);
        placeBit(y, x, index, 8);
    }
}
