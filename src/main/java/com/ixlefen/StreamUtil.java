package com.ixlefen;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads packed integers of one to four bytes from a stream.
 */
public final class StreamUtil {

    /** Reads numBytes bytes as an int, low byte first when littleEndian. */
    public static int readInt(InputStream is, int numBytes, boolean littleEndian) throws IOException {
        int value = 0;
        for (int i = 0; i < numBytes; i++) {
            int b = is.read();
            if (b == -1) {
                throw new IOException("no more bytes");
            }
            if (littleEndian) {
                value |= (b & 0xFF) << (i * 8);
            } else {
                value = (value << 8) | (b & 0xFF);
            }
        }
        return value;
    }

    public static int readUnsigned(InputStream is, int numBytes, boolean littleEndian) throws IOException {
        return readInt(is, numBytes, littleEndian);
    }
}
