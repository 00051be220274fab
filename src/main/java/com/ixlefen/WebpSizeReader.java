package com.ixlefen;

import android.util.Pair;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the size of a WebP image from its header: the lossy (VP8), lossless (VP8L) and extended
 * (VP8X) forms.
 */
public class WebpSizeReader {
    /** The width and height, or null when the stream is not a WebP image it can read. */
    public static Pair<Integer, Integer> readSize(InputStream is) {
        byte[] header = new byte[30];
        try {
            int read = StreamUtils.readFully(is, header, 0, header.length);
            if (read < header.length || !tag(header, 0, "RIFF") || !tag(header, 8, "WEBP")) {
                return null;
            }
            if (tag(header, 12, "VP8 ")) {
                // Frame header: 14-bit width and height after the start code.
                return Pair.create(u16(header, 26) & 0x3FFF, u16(header, 28) & 0x3FFF);
            }
            if (tag(header, 12, "VP8L")) {
                int bits = u16(header, 21) | (u16(header, 23) << 16);
                return Pair.create((bits & 0x3FFF) + 1, ((bits >>> 14) & 0x3FFF) + 1);
            }
            if (tag(header, 12, "VP8X")) {
                return Pair.create(u24(header, 24) + 1, u24(header, 27) + 1);
            }
        } catch (IOException e) {
            return null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    private static boolean tag(byte[] b, int offset, String tag) {
        for (int i = 0; i < 4; i++) {
            if (b[offset + i] != tag.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    private static int u16(byte[] b, int offset) {
        return (b[offset] & 0xFF) | (b[offset + 1] & 0xFF) << 8;
    }

    private static int u24(byte[] b, int offset) {
        return u16(b, offset) | (b[offset + 2] & 0xFF) << 16;
    }
}
