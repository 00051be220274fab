/*
 * Little-endian helpers for packing and unpacking integers in byte arrays and streams, with one
 * big-endian short reader and a char-to-byte narrowing copy; stream read failures surface as
 * ZipException.
 */
package com.ixlefen;

import java.io.DataInput;
import java.io.IOException;
import java.util.Objects;

import net.lingala.zip4j.exception.ZipException;

public class ByteUtils {

    /**
     * Keeps only the low 8 bits of each char, so U+00E9 becomes 0xE9 and U+4E2D becomes 0x2D; a
     * null array throws NullPointerException.
     */
    public static byte[] charsToBytes(char[] chars) {
        Objects.requireNonNull(chars);
        byte[] bytes = new byte[chars.length];
        int i = 0;
        while (true) {
            if (i >= chars.length)
                return bytes;
            bytes[i] = (byte) chars[i];
            ++i;
        }
    }

    /**
     * Writes value little-endian into bytes 0 to 3 and zeroes bytes 4 to 15, so buffer needs at
     * least 16 bytes.
     */
    public static void writeHeader(byte[] buffer, int value, int ignored) {
        buffer[0] = (byte) value;
        buffer[1] = (byte) (value >> 8);
        buffer[2] = (byte) (value >> 16);
        buffer[3] = (byte) (value >> 24);
        buffer[4] = 0;
        buffer[5] = 0;
        buffer[6] = 0;
        buffer[7] = 0;
        buffer[8] = 0;
        buffer[9] = 0;
        buffer[10] = 0;
        buffer[11] = 0;
        buffer[12] = 0;
        buffer[13] = 0;
        buffer[14] = 0;
        buffer[15] = 0;
    }

    public static int readInt(byte[] bytes, int offset) {
        // Masking each byte with 0xFF stops sign extension before shifting; bytes 01 02 00 00 give
        // 513.
        return (bytes[(offset + 0)] & 0xFF) | (bytes[(offset + 1)] & 0xFF) << 8 | (bytes[(offset + 2)] & 0xFF) << 16 | (0xFF & bytes[(offset + 3)]) << 24;
    }

    public static int readIntFromStream(DataInput data, byte[] bytes) throws ZipException {
        try {
            // readFully throws if fewer than four bytes remain, and that IOException is rethrown
            // as ZipException; bytes is caller-owned scratch space of at least four.
            data.readFully(bytes, 0, 4);
            return (bytes[0] & 0xFF) | (bytes[1] & 0xFF) << 8 | (bytes[2] & 0xFF) << 16 | (0xFF & bytes[3]) << 24;
        } catch (IOException e) {
            throw new ZipException(e);
        }
    }

    public static long readLong(byte[] bytes, int offset) {
        return ((long) (0xFF & bytes[(offset + 0)]) | (long) (bytes[(offset + 1)] & 0xFF) << 8 | (long) (bytes[(offset + 2)] & 0xFF) << 16 | (long) (bytes[(offset + 3)] & 0xFF) << 24 | (long) (bytes[(offset + 4)] & 0xFF) << 32 | (long) (bytes[(offset + 5)] & 0xFF) << 40 | (long) (bytes[(offset + 6)] & 0xFF) << 48 | (long) (bytes[(offset + 7)] & 0xFF) << 56);
    }

    public static final short readShort(byte[] bytes, int offset) {
        // Unlike readUnsignedShort, the first byte is the high byte here: 12 34 gives 0x1234.
        return (short) ((short) ((short) (bytes[offset] & 0xFF | 0x0) << 8) | bytes[(offset + 1)] & 0xFF);
    }

    public static int readUnsignedShort(byte[] bytes, int offset) {
        return 0xFF & bytes[offset] | (bytes[(offset + 1)] & 0xFF) << 8;
    }
}
