/*
 * Pairs each block kind with an integer code; findBlockType maps 0 to BLOCK_LZ, 1 to BLOCK_PPM and
 * any other value to null.
 */
package com.android.junrar.unpack.ppm;

public enum BlockTypes {
    BLOCK_LZ(0), BLOCK_PPM(1);

    private  int blockType;
    private BlockTypes(int i) {
        blockType = i;
    }

    public static BlockTypes findBlockType(int i) {
        if ( BLOCK_LZ.equals(i)) {
            return BLOCK_LZ;
        }
        if (BLOCK_PPM.equals(i)) {
            return BLOCK_PPM;
        }
        return null;
    }

    /**
     * Overloads rather than overrides Object.equals, comparing only the stored code with an int.
     */
    public  boolean equals(int i) {
        return blockType == i;
    }

    public int getBlockType() {
        return blockType;
    }
}
