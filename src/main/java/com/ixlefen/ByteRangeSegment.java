package com.ixlefen;

/**
 * A step that writes {@code size} bytes of the data, from {@code start} on, 8 bits each.
 */
public final class ByteRangeSegment extends ChainStep {
    public final short start;
    public final short size;

    public ByteRangeSegment(ChainStep parent, int start, int size) {
        super(parent);
        this.start = (short) start;
        this.size = (short) size;
    }

    @Override
    public void process(InstructionVisitor visitor, byte[] data) {
        for (int i = 0; i < size; i++) {
            visitor.writeBits(data[start + i] & 0xff, 8);
        }
    }
}
