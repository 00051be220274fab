/*
 * Decodes a string packed into a byte array, reading from a given offset to the end of the array.
 * The byte at the offset is a high byte that some opcodes reuse. After it, control bytes each
 * carry four 2-bit opcodes that say how the following bytes become chars. An opcode either reads
 * literal bytes from the stream or copies bytes from the start of the array through a separate
 * copyIndex cursor.
 */
package com.ixlefen;

public class ByteStringDecoder {
    public static String decodeString(byte[] data, int offset) {
        int pos = offset + 1;
        int highByte = readUnsignedByte(data, offset);
        StringBuffer stringBuffer = new StringBuffer();
        int bitsLeft = 0;
        int control = 0;
        // copyIndex starts at 0 and counts from the start of the array, not from offset; every
        // emitted char moves it forward by one.
        int copyIndex = 0;
        while (pos < data.length) {
            // each control byte carries four 2-bit opcodes, read from the high bits
            if (bitsLeft == 0) {
                control = readUnsignedByte(data, pos);
                pos++;
                bitsLeft = 8;
            }
            // Opcode 0 appends one byte as a char below 256. Opcode 1 adds highByte as the upper 8
            // bits, so high byte 1 and byte 0x20 give 0x120.
            int op = control >> 6;
            if (op != 0) {
                if (op != 1) {
                    if (op != 2) {
                        if (op == 3) {
                            int next = pos + 1;
                            int lengthByte = readUnsignedByte(data, pos);
                            // With the top bit set, the next byte is a delta added to each copied
                            // byte modulo 256 before highByte is applied, so a copied 250 with
                            // delta 10 becomes 4. The count is the low 7 bits plus 2, so 0x85
                            // copies 7 chars.
                            if ((lengthByte & 128) != 0) {
                                int delta = readUnsignedByte(data, next);
                                int afterDelta = next + 1;
                                int count = (lengthByte & 127) + 2;
                                // Copying stops early once copyIndex reaches the end of the array.
                                while (count > 0 && copyIndex < data.length) {
                                    stringBuffer.append((char) (((readUnsignedByte(data, copyIndex) + delta) & 255) + (highByte << 8)));
                                    count--;
                                    copyIndex++;
                                }
                                pos = afterDelta;
                            } else {
                                // Without the top bit, the length byte plus 2 is the count, so 3
                                // copies 5 raw bytes as chars below 256.
                                int count = lengthByte + 2;
                                while (count > 0 && copyIndex < data.length) {
                                    stringBuffer.append((char) readUnsignedByte(data, copyIndex));
                                    count--;
                                    copyIndex++;
                                }
                                pos = next;
                            }
                        }
                    } else {
                        // Opcode 2 is a full little-endian char: the bytes 0x34 then 0x12 give
                        // 0x1234.
                        stringBuffer.append((char) (readUnsignedByte(data, pos) + (readUnsignedByte(data, pos + 1) << 8)));
                        copyIndex++;
                        pos += 2;
                    }
                } else {
                    int next = pos + 1;
                    stringBuffer.append((char) (readUnsignedByte(data, pos) + (highByte << 8)));
                    copyIndex++;
                    pos = next;
                }
            } else {
                int next = pos + 1;
                stringBuffer.append((char) readUnsignedByte(data, pos));
                copyIndex++;
                pos = next;
            }
            // This shifts the next opcode into the top two bits; after four opcodes bitsLeft is 0
            // and a new control byte is read.
            control = (control << 2) & 255;
            bitsLeft -= 2;
        }
        return stringBuffer.toString();
    }

    /**
     * Masking removes sign extension, so a byte of -1 reads as 255. An index past the end throws
     * ArrayIndexOutOfBoundsException, which is what a truncated stream runs into.
     */
    public static int readUnsignedByte(byte[] data, int index) {
        return data[index] & 255;
    }
}
