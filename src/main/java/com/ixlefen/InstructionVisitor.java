package com.ixlefen;

/**
 * Receives the bits a barcode encoding step writes.
 */
public interface InstructionVisitor {
    void writeBits(int value, int bitCount);
}
