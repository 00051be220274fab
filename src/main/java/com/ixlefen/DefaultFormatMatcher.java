package com.ixlefen;

import java.nio.charset.StandardCharsets;

/**
 * Tells the formats of DefaultImageFormats apart by their leading bytes.
 */
public class DefaultFormatMatcher extends ImageFormat.FormatMatcher {
    public static final int HEADER_SIZE = 21;

    @Override
    public int getHeaderSize() {
        return HEADER_SIZE;
    }

    @Override
    public ImageFormat identify(byte[] header, int headerSize) {
        if (headerSize >= 3 && (header[0] & 0xFF) == 0xFF && (header[1] & 0xFF) == 0xD8
                && (header[2] & 0xFF) == 0xFF) {
            return DefaultImageFormats.JPEG;
        }
        if (headerSize >= 8 && (header[0] & 0xFF) == 0x89 && matches(header, headerSize, 1, "PNG\r\n\u001a\n")) {
            return DefaultImageFormats.PNG;
        }
        if (matches(header, headerSize, 0, "GIF87a") || matches(header, headerSize, 0, "GIF89a")) {
            return DefaultImageFormats.GIF;
        }
        if (matches(header, headerSize, 0, "RIFF") && matches(header, headerSize, 8, "WEBP")) {
            // An extended header (VP8X) with the animation bit set marks an animated image.
            boolean animated = matches(header, headerSize, 12, "VP8X") && headerSize > 20
                    && (header[20] & 0x02) != 0;
            return animated ? DefaultImageFormats.WEBP_ANIMATED : DefaultImageFormats.WEBP;
        }
        if (matches(header, headerSize, 4, "ftyp")) {
            for (String brand : new String[] {"heic", "heix", "hevc", "hevx", "mif1", "msf1"}) {
                if (matches(header, headerSize, 8, brand)) {
                    return DefaultImageFormats.HEIF;
                }
            }
        }
        if (matches(header, headerSize, 0, "BM")) {
            return DefaultImageFormats.BMP;
        }
        return ImageFormat.UNKNOWN;
    }

    private static boolean matches(byte[] header, int headerSize, int offset, String magic) {
        byte[] bytes = magic.getBytes(StandardCharsets.ISO_8859_1);
        if (offset + bytes.length > headerSize) {
            return false;
        }
        for (int i = 0; i < bytes.length; i++) {
            if (header[offset + i] != bytes[i]) {
                return false;
            }
        }
        return true;
    }
}
