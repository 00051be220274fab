/*
 * Builds parent-linked chains of steps starting from a shared root. Each append returns a new
 * BitInstruction or ByteRangeSegment whose parent is this step and leaves this step unchanged.
 * Subclasses define process to act on a byte array with a visitor.
 */
package com.ixlefen;

public abstract class ChainStep {
    /**
     * The root has a null parent and zero count and size, so walking parent links up from any
     * appended step ends here.
     */
    public static final ChainStep root = new BitInstruction((ChainStep) null, 0, 0);
    public final ChainStep parent;

    public ChainStep(ChainStep parent) {
        this.parent = parent;
    }

    public abstract void process(InstructionVisitor visitor, byte[] data);

    public final ChainStep appendBitInstruction(int count, int size) {
        return new BitInstruction(this, count, size);
    }

    public final ChainStep appendByteRangeSegment(int start, int size) {
        return new ByteRangeSegment(this, start, size);
    }

    public final ChainStep getParent() {
        return this.parent;
    }
}
