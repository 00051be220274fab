/*
 * Static helpers that read and write 16- and 32-bit values in byte arrays at a given offset, in
 * big- or little-endian order, masking each byte to its unsigned value. No bounds are checked, so
 * offsets past the array end throw ArrayIndexOutOfBoundsException.
 */
package com.ixlefen;

public class ByteReader {
    public static final void addShortLittleEndian(byte[] buffer, int offsetDst, int addedValue) {
        int preSum = buffer[offsetDst] & 255;
        int postSum = addedValue & 255;
        // + binds tighter than >>>, so carry is bit 8 of the unsigned low-byte sum; e.g. low byte
        // 0xF0 plus 0x20 gives 0x110, carry 1, stored low byte 0x10.
        int carry = preSum + postSum >>> 8;
        buffer[offsetDst] = (byte) (buffer[offsetDst] + postSum);
        // The high byte is touched only on a carry or when addedValue has bits in 0xFF00. Bits
        // above 16 are ignored, and a carry out of the high byte is lost.
        if (!(carry <= 0 && (addedValue & '\uff00') == 0)) {
            buffer[offsetDst + 1] = (byte) (buffer[offsetDst + 1] + ((addedValue >>> 8 & 255) + carry));
        }

    }

    public static final int readIntBigEndian(byte[] buffer, int pos) {
        int b3 = 255 & buffer[pos + 3];
        int b2 = 255 & buffer[pos + 2];
        int b1 = 255 & buffer[pos + 1];
        int b0 = 255 & buffer[pos];
        return ((b0 << 8 | b1) << 8 | b2) << 8 | b3;
    }

    public static final int readIntLittleEndian(byte[] buffer, int pos) {
        int b3 = 255 & buffer[pos + 3];
        int b2 = 255 & buffer[pos + 2];
        int b1 = 255 & buffer[pos + 1];
        int b0 = 255 & buffer[pos];
        return (b3 << 24 | b2 << 16 | b1 << 8) | b0;
    }

    public static final long readLongLittleEndian(byte[] buffer, int pos) {
        long b3 = 255L & (long) buffer[pos + 3];
        long b2 = 255L & (long) buffer[pos + 2];
        long b1 = 255L & (long) buffer[pos + 1];
        long b0 = 255L & (long) buffer[pos];
        // Only four bytes are read, and the long shifts keep b3 from sign-extending, so the result
        // is the unsigned 32-bit value in 0 to 4294967295.
        return (b3 << 24 | b2 << 16 | b1 << 8) | b0;
    }

    public static final short readShortLittleEndian(byte[] buffer, int pos) {
        short high = (short) (buffer[pos + 1] & 255);
        high = (short) (high << 8);
        short result = high;
        short low = (short) (buffer[pos] & 255);
        result = (short) (result + low);
        return result;
    }

    public static final void writeIntBigEndian(byte[] buffer, int pos, int value) {
        buffer[pos] = (byte) (value >>> 24 & 255);
        buffer[pos + 1] = (byte) (value >>> 16 & 255);
        buffer[pos + 2] = (byte) (value >>> 8 & 255);
        buffer[pos + 3] = (byte) (value & 255);
    }

    public static final void writeIntLittleEndian(byte[] buffer, int pos, int value) {
        buffer[pos + 3] = (byte) (value >>> 24);
        buffer[pos + 2] = (byte) (value >>> 16);
        buffer[pos + 1] = (byte) (value >>> 8);
        buffer[pos] = (byte) (value & 255);
    }

    public static final void writeShortBigEndian(byte[] buffer, int pos, short value) {
        buffer[pos] = (byte) (value >>> 8);
        buffer[pos + 1] = (byte) (value & 255);
    }
}
