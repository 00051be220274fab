package com.ixlefen;

/**
 * One row of module bytes of a {@link VersionBlockTable}.
 */
public final class ByteBlock {
    private final byte[] row;

    public ByteBlock(int width) {
        this.row = new byte[width];
    }

    /**
     * Returns the row with each byte repeated {@code scale} times.
     */
    public byte[] getScaledRow(int scale) {
        byte[] output = new byte[row.length * scale];
        for (int i = 0; i < output.length; i++) {
            output[i] = row[i / scale];
        }
        return output;
    }
}
